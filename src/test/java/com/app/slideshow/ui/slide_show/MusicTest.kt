/*
 * Drives the slideshow editor under Robolectric to check its music features. These are the music
 * tab's audio permission flow, choosing and trimming a device track, the volume bar and removing
 * music, and the audio cut command run on its own. Each test opens the editor through the shared
 * EditorSteps helpers. answer plays the system's reply to the editor's last permission request.
 * The cut test makes its own source with ffmpeg and then measures the length and loudness of each
 * cut.
 */
package com.app.slideshow.ui.slide_show

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.slideshow.databinding.SoundVolumeBinding
import com.app.slideshow.custom_view.ControlSliderStartEnd
import com.app.slideshow.custom_view.RippleTextView
import com.app.slideshow.ui.select_music.SelectMusicActivity
import com.app.slideshow.ui.slide_show.EditorSteps.app
import com.app.slideshow.ui.slide_show.EditorSteps.chooseMusic
import com.app.slideshow.ui.slide_show.EditorSteps.deviceMusic
import com.app.slideshow.ui.slide_show.EditorSteps.drag
import com.app.slideshow.ui.slide_show.EditorSteps.durationMs
import com.app.slideshow.ui.slide_show.EditorSteps.find
import com.app.slideshow.ui.slide_show.EditorSteps.idle
import com.app.slideshow.ui.slide_show.EditorSteps.layout
import com.app.slideshow.ui.slide_show.EditorSteps.openEditor
import com.app.slideshow.ui.slide_show.EditorSteps.photos
import com.app.slideshow.ui.slide_show.EditorSteps.waitFor
import com.octool.slideshow.R
import command.AudioCommands
import command.CommandExecutor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Job 12, the editor's music: permission, choose and trim a track, volume, remove; the cut command. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MusicTest {
    /**
     * JUnit runs start before each test and stop after it, including after a test that fails.
     */
    @Before
    fun setUp() = EditorSteps.start()

    @After
    fun tearDown() = EditorSteps.stop()

    /**
     * Binds the music tools to whatever panel the editor shows now, so it only fits after the
     * music tab has opened with permission granted.
     */
    private fun tools(editor: ImageSlideShowActivity) = SoundVolumeBinding.bind(editor.getCurrentToolView())

    /** The system's answer to the editor's last permission request. */
    private fun answer(editor: Activity, granted: Boolean) {
        val request = shadowOf(editor).lastRequestedPermission
        // The request must be for exactly one permission, audio, which is also why the result
        // array below has a single entry.
        assertEquals(listOf(Manifest.permission.READ_MEDIA_AUDIO), request.requestedPermissions.toList())
        // Granting in the app's shadow as well makes later permission checks agree with the reply;
        // a refusal leaves the permission ungranted.
        if (granted) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Hands the reply back under the same request code, as the system would, then idle runs
        // the main-thread work it queues.
        editor.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(1) { result })
        idle()
    }

    /**
     * A 20 s track in the device's music: the music tab lists it, 5-12 s is trimmed and used, the
     * tools show its name and the slideshow plays a 7 s cut; the volume bar sets the player's
     * volume; delete removes the music.
     */
    @Test
    fun chooseTrimVolumeAndRemoveMusic() {
        val track = deviceMusic("Sunrise.mp3", 20)
        val editor = openEditor(photos())
        editor.baseEditBinding.musicTab.performClick()
        answer(editor, granted = true)
        val tools = tools(editor)
        assertEquals(editor.getString(R.string.no_music), tools.soundNameLabel.text.toString())

        chooseMusic(editor, "Sunrise.mp3", 5_000, 12_000)
        assertEquals("Sunrise.mp3", tools.soundNameLabel.text.toString())
        val cut = editor.getAudioPathForAudioConcat()
        assertNotEquals(track, cut)
        assertTrue(File(cut).isFile)
        // The 5-12 s trim of the 20 s track must last 12 000 - 5 000 = 7 000 ms, give or take 100
        // ms.
        assertEquals(7_000.0, durationMs(cut).toDouble(), 100.0)

        tools.musicVolumeSeekBar.getSeekBar().progress = 40
        // Takes the last player created for the cut file, so players opened earlier for other
        // sources are passed over.
        val player = EditorSteps.players.last { shadowOf(it).dataSource == DataSource.toDataSource(cut) }
        assertEquals(0.4f, shadowOf(player).leftVolume, 0.001f)
        assertEquals(0.4f, editor.getMusicVolume(), 0.001f)

        tools.deleteIcon.performClick()
        assertEquals(editor.getString(R.string.no_music), tools.soundNameLabel.text.toString())
        assertEquals("", editor.getAudioPathForAudioConcat())
        assertEquals("none", editor.getMusicName())
    }

    /**
     * Refused: the rationale asks, and its OK asks the system again; refused again, the app's
     * settings open; no music tools meanwhile.
     */
    @Test
    fun refusedPermissionShowsRationaleThenSettings() {
        val editor = openEditor(photos())
        // Kept to show that neither refusal swaps the current panel for the music tools.
        val transitionPanel = editor.getCurrentToolView()
        editor.baseEditBinding.musicTab.performClick()
        answer(editor, granted = false)
        val rationale = ShadowDialog.getLatestDialog()
        assertTrue(rationale.isShowing)
        assertEquals(
            editor.getString(R.string.audio_permission_message, editor.getString(R.string.app_name)),
            rationale.findViewById<TextView>(R.id.tvDialogContent).text.toString()
        )
        assertTrue(transitionPanel === editor.getCurrentToolView())

        // OK closes the rationale and asks the system again; answer then checks that this second
        // request is for audio too.
        rationale.findViewById<View>(R.id.btDialogOk).performClick()
        idle()
        assertFalse(rationale.isShowing)
        answer(editor, granted = false)
        // After the second refusal the editor starts the app's details screen, whose package URI
        // carries the app's package name as its scheme-specific part.
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.data!!.schemeSpecificPart)
        assertTrue(transitionPanel === editor.getCurrentToolView())
    }

    /**
     * The cut command: the part from start to end (ms) of the source, no more; a source whose first
     * 5 s are silent and whose rest is a tone gives a silent 0-5 s cut and a loud 5-12 s cut.
     */
    @Test
    fun cutCommandTakesStartToEnd() {
        val dir = File(app.filesDir, "cut").apply { mkdirs() }
        val source = File(dir, "source.mp3").absolutePath
        // A 20 s 440 Hz tone with volume zero while t < 5, so 0-5 s is silent and 5-20 s loud.
        EditorSteps.ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=20",
            "-af", "volume=enable='lt(t,5)':volume=0", "-c:a", "libmp3lame", source)
        fun cut(start: Long, end: Long, name: String): String {
            val out = File(dir, name).absolutePath
            assertTrue(CommandExecutor(AudioCommands.cutAudio(source, start, end, out)).executeSync())
            return out
        }
        fun peakDb(path: String): Double {
            // Runs ffmpeg's volumedetect; merging stderr into stdout puts its max_volume line in
            // the text read, and reading it all before waitFor keeps the process from blocking on
            // a full pipe.
            val process = ProcessBuilder("ffmpeg", "-hide_banner", "-i", path, "-af", "volumedetect", "-f", "null", "-")
                .redirectErrorStream(true).start()
            val log = process.inputStream.bufferedReader().readText()
            process.waitFor()
            return Regex("max_volume: (-?[0-9.]+|-inf) dB").find(log)!!.groupValues[1].toDoubleOrNull() ?: -200.0
        }
        val silent = cut(0, 5_000, "silent.mp3")
        val tone = cut(5_000, 12_000, "tone.m4a")
        assertEquals(5_000.0, durationMs(silent).toDouble(), 100.0)
        assertEquals(7_000.0, durationMs(tone).toDouble(), 100.0)
        // A silent 0-5 s cut and a loud 5-12 s cut show that each cut starts where it was asked
        // to.
        assertTrue(peakDb(silent) < -60)
        assertTrue(peakDb(tone) > -20)
        assertFalse(CommandExecutor(AudioCommands.cutAudio(File(dir, "missing.mp3").path, 0, 1_000, File(dir, "x.mp3").path)).executeSync())
    }
}
