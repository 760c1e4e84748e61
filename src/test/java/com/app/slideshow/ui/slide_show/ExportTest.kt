/*
 * Robolectric tests cover exporting from the editor: the export sheet's resolution and bit-rate
 * lists, the naming dialog, the intent it sends to ProcessVideoActivity, that screen writing an
 * MP4 and then starting ShareVideoActivity, and cancelling a running export. EditorSteps sets up
 * and tears down each test and supplies the editor steps, a main-looper waiter and ffmpeg and
 * ffprobe helpers. One test calls VideoCommands and CommandExecutor directly and checks the result
 * by sampling frames with an ffmpeg process, so an ffmpeg binary on the PATH is needed. The screen
 * qualifiers fix a 720x1280 px display at xhdpi.
 */
package com.app.slideshow.ui.slide_show

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import adapter.GsTransitionAdapter
import app.slideshow.adapter.LookupAdapter
import com.app.slideshow.custom_view.custom_imageshow.ImageSlideData
import com.app.slideshow.ui.process_video.ProcessVideoActivity
import com.app.slideshow.ui.share_video.ShareVideoActivity
import com.app.slideshow.ui.slide_show.EditorSteps.addText
import com.app.slideshow.ui.slide_show.EditorSteps.app
import com.app.slideshow.ui.slide_show.EditorSteps.chooseMusic
import com.app.slideshow.ui.slide_show.EditorSteps.deviceMusic
import com.app.slideshow.ui.slide_show.EditorSteps.drag
import com.app.slideshow.ui.slide_show.EditorSteps.durationMs
import com.app.slideshow.ui.slide_show.EditorSteps.ffmpeg
import com.app.slideshow.ui.slide_show.EditorSteps.ffprobe
import com.app.slideshow.ui.slide_show.EditorSteps.find
import com.app.slideshow.ui.slide_show.EditorSteps.idle
import com.app.slideshow.ui.slide_show.EditorSteps.layout
import com.app.slideshow.ui.slide_show.EditorSteps.openEditor
import com.app.slideshow.ui.slide_show.EditorSteps.photos
import com.app.slideshow.ui.slide_show.EditorSteps.waitFor
import com.app.slideshow.utils.Utils
import com.octool.slideshow.R
import command.CommandExecutor
import command.VideoCommands
import media.StickerData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlin.math.abs

/** Job 16, export: the export dialog, ProcessVideoActivity's MP4, the share screen; the command's rules. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ExportTest {
    @Before
    fun setUp() = EditorSteps.start()

    @After
    fun tearDown() = EditorSteps.stop()

    /** Taps the view [id] in row [position] of [list]. */
    private fun tapRow(list: RecyclerView, position: Int, id: Int) {
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()
        idle()
    }

    /** The header's export, shown: the export sheet, laid out as it shows. */
    private fun openExportSheet(editor: ImageSlideShowActivity): Dialog {
        val export = editor.findViewById<View>(R.id.hz)
        assertTrue(export.isShown)
        export.performClick()
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        // The sheet's decor view is laid out by hand at screen width, with height at most the
        // screen's, so its RecyclerViews create holders that tapRow can find.
        val root = sheet.window!!.decorView
        val screen = editor.resources.displayMetrics
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, screen.widthPixels, root.measuredHeight)
        return sheet
    }

    /** Export with the sheet's current choice under [name]; returns the export screen it opens. */
    private fun exportAs(sheet: Dialog, name: String): Intent {
        // Tapping pi asks for a name. The naming dialog is then the latest dialog, and its confirm
        // starts the export screen.
        sheet.findViewById<View>(R.id.pi).performClick()
        idle()
        val naming = ShadowDialog.getLatestDialog()
        naming.findViewById<EditText>(R.id.saveSlideEditText).setText(name)
        naming.findViewById<View>(R.id.saveSlideConfirmText).performClick()
        var export: Intent? = null
        // Drains started activities until one targets ProcessVideoActivity; any other intent
        // started meanwhile is dropped.
        waitFor("the export screen") {
            val next = shadowOf(app).nextStartedActivity
            if (next?.component?.className == ProcessVideoActivity::class.java.name) export = next
            export != null
        }
        return export!!
    }

    private fun shareScreen(): Intent? {
        // Removes started intents one by one and returns the first ShareVideoActivity one, or null
        // once none are left; intents skipped on the way are lost.
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: return null
            if (next.component?.className == ShareVideoActivity::class.java.name) return next
        }
    }

    /**
     * Three photos (the first filtered), a transition, "Trip" at 1-3 s and a 7 s cut of a track,
     * exported at 640 with the lower bit rate as "Trip": Trip.mp4 in the video folder, 640 wide
     * H.264 lasting the slideshow with an audio stream, the sticker handed on for 1-3 s, then the
     * share screen on it.
     */
    @Test
    fun exportWritesTheSlideshowAndOpensTheShareScreen() {
        // Granting READ_MEDIA_AUDIO lets the music picker see the device track placed here.
        deviceMusic("Road.mp3", 20)
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_AUDIO)
        val editor = openEditor(photos())

        // The transition list is found inside the current tool view by its adapter type; position
        // 2 is the third transition, set on slide 0.
        val transitions = find<RecyclerView>(editor.getCurrentToolView()).first { it.adapter is GsTransitionAdapter }
        transitions.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        val transition = editor.mImageSlideDataContainer.getSlides()[0].transitionType

        editor.baseEditBinding.filterTab.performClick()
        idle()
        // The filter tab's views need a layout pass before their lookup list has holders to click.
        layout(editor)
        val lookups = find<RecyclerView>(editor.getCurrentToolView()).first { it.adapter is LookupAdapter }
        lookups.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        val lookup = editor.mImageSlideDataContainer.getSlides()[0].lookupType
        assertNotEquals(Utils.LookupType.NONE, lookup)

        editor.baseEditBinding.musicTab.performClick()
        idle()
        chooseMusic(editor, "Road.mp3", 5_000, 12_000)

        editor.baseEditBinding.textTab.performClick()
        idle()
        addText(editor, "Trip")
        // The end is moved to 3000 ms before the start to 1000 ms, and confirm saves the text as a
        // sticker over that range.
        drag(editor.changeTextToolsBinding.cropTimeView, start = false, value = 3_000)
        drag(editor.changeTextToolsBinding.cropTimeView, start = true, value = 1_000)
        editor.changeTextToolsBinding.confirmButton.performClick()
        repeat(10) { idle() }

        val total = editor.getTotalDuration()
        val sheet = openExportSheet(editor)
        // Row 0 of each list is picked: 640 for the resolution, and for the bit rate the row the
        // sheet is expected to offer as the lower one, checked below as 750,000.
        tapRow(sheet.findViewById(R.id.p0), 0, R.id.p2)   // 640
        tapRow(sheet.findViewById(R.id.cr), 0, R.id.ct)   // the lower bit rate
        val export = exportAs(sheet, "Trip")
        // Exporting closes the editor, so everything the export needs has to go in the intent's
        // bundle.
        assertTrue(editor.isFinishing)

        val bundle = export.getBundleExtra("bundle")!!
        assertEquals(640, bundle.getInt("videoQuality"))
        // "bitRare" is the key used as it stands; the lower rate for 640 must be 750,000.
        assertEquals(750_000, bundle.getInt("bitRare"))
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val slides = bundle.getSerializable("imageDataList") as ArrayList<ImageSlideData>
        assertEquals(lookup, slides[0].lookupType)
        assertEquals(transition, slides[0].transitionType)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val sticker = (bundle.getSerializable("stickerDataList") as ArrayList<StickerData>).single()
        // A 30 ms tolerance allows for the drag not landing exactly on the value.
        assertEquals(1_000.0, sticker.startTimeMilSec.toDouble(), 30.0)
        assertEquals(3_000.0, sticker.endTimeMilSec.toDouble(), 30.0)
        assertTrue(File(sticker.path).isFile)

        Robolectric.buildActivity(ProcessVideoActivity::class.java, export).setup()
        var share: Intent? = null
        // Up to 180 waits for the encode, which runs as a real ffmpeg job, before the share screen
        // must start.
        waitFor("the export", 180) { share = shareScreen(); share != null }
        val video = File(Utils.getOutputVideoParentPath(), "Trip.mp4")
        assertEquals(video.absolutePath, share!!.getStringExtra("VideoPath"))
        assertTrue(video.isFile)
        assertEquals("h264,640", ffprobe(video.path, "-select_streams", "v:0", "-show_entries", "stream=codec_name,width", "-of", "csv=p=0"))
        assertEquals("audio", ffprobe(video.path, "-select_streams", "a:0", "-show_entries", "stream=codec_type", "-of", "csv=p=0"))
        // The video must last as long as the editor's total, within half a second.
        assertEquals(total.toDouble(), durationMs(video.path).toDouble(), 500.0)
    }

    /** Encoders that stop below 800 px wide: the sheet opens on 640 and its two bit rates. */
    @Test
    fun smallEncoderSheetOffers640() {
        // Resetting Robolectric's codec list removes registered encoders, so the sheet falls back
        // to the smaller offer checked below.
        ShadowMediaCodecList.reset()
        val sheet = openExportSheet(openEditor(photos()))
        // One resolution row and two bit-rate rows are expected.
        assertEquals(1, sheet.findViewById<RecyclerView>(R.id.p0).adapter!!.itemCount)
        assertEquals(2, sheet.findViewById<RecyclerView>(R.id.cr).adapter!!.itemCount)
    }

    /** No bit rate chosen after a resolution: the toast, no export; cancelling an export leaves no file. */
    @Test
    fun missingChoiceToastsAndCancelLeavesNoFile() {
        val editor = openEditor(photos())
        val sheet = openExportSheet(editor)
        tapRow(sheet.findViewById(R.id.p0), 0, R.id.p2)
        // A resolution without a bit rate: pi must only toast, keep the sheet open and start
        // nothing.
        sheet.findViewById<View>(R.id.pi).performClick()
        idle()
        assertEquals(editor.getString(R.string.please_choose_video_quality), ShadowToast.getTextOfLatestToast())
        assertTrue(sheet.isShowing)
        assertNull(shadowOf(app).nextStartedActivity)

        // Bit-rate row 1 this time, and the export is named "Dropped" so its file can be watched.
        tapRow(sheet.findViewById(R.id.cr), 1, R.id.ct)
        val export = exportAs(sheet, "Dropped")
        val screen = Robolectric.buildActivity(ProcessVideoActivity::class.java, export).setup().get()
        val video = File(Utils.getOutputVideoParentPath(), "Dropped.mp4")
        // Cancel is only tapped once the output file exists, so the cancel has to stop a running
        // job and delete its partial file.
        waitFor("ffmpeg writing") { video.isFile }
        screen.findViewById<View>(R.id.dm).performClick()
        assertTrue(screen.isFinishing)
        // Looper passes and a real sleep give the cancelled job time to stop and remove the file.
        repeat(50) { idle() }
        Thread.sleep(500)
        repeat(5) { idle() }
        assertFalse(video.exists())
        assertNull(shareScreen())
    }

    /**
     * The command builder: each slide spans its playtime plus the transition and the video lasts
     * their sum; each transition is one ffmpeg's xfade knows; a sticker shows over its range only;
     * the music is looped to the video's length.
     */
    @Test
    fun slideshowCommandTimesSlidesStickersAndMusic() {
        val dir = File(app.filesDir, "cmd").apply { mkdirs() }
        // Reads ffmpeg's own help for the xfade filter; each TransitionType's xfade name must
        // appear at the start of an indented line followed by whitespace, so it is a transition
        // value ffmpeg accepts.
        val xfade = ProcessBuilder("ffmpeg", "-hide_banner", "-h", "filter=xfade").redirectErrorStream(true).start()
            .inputStream.bufferedReader().readText()
        Utils.TransitionType.values().forEach { assertTrue("${it.name}: ${it.xfade}", Regex("\\n\\s+${Regex.escape(it.xfade)}\\s").containsMatchIn(xfade)) }

        val photos = listOf("gray", "navy").map { color ->
            File(dir, "$color.png").absolutePath.also { ffmpeg("-f", "lavfi", "-i", "color=c=$color:s=96x64", "-frames:v", "1", it) }
        }
        val sticker = File(dir, "sticker.png").absolutePath
        // A red 64x64 square padded to 128x128 with a transparent border, so the sticker has both
        // opaque and clear pixels.
        ffmpeg("-f", "lavfi", "-i", "color=c=red@1.0:s=64x64,format=rgba,pad=128:128:32:32:color=black@0.0", "-frames:v", "1", sticker)
        val music = File(dir, "music.m4a").absolutePath
        ffmpeg("-f", "lavfi", "-i", "sine=duration=2", music)
        val slides = listOf(
            VideoCommands.Slide(photos[0], 4_000, Utils.TransitionType.values()[1].xfade, null),
            VideoCommands.Slide(photos[1], 1_000, Utils.TransitionType.values()[1].xfade, null)
        )
        // The expected 6000 ms is more than the two playtimes' 5000 ms, so the transition's time
        // counts toward the total.
        assertEquals(6_000, VideoCommands.totalDuration(slides))
        val out = File(dir, "out.mp4").absolutePath
        // Output 160 wide at 500,000 bit rate, with the 2 s sine track; the sticker shows from
        // 1000 to 3000 ms.
        val command = VideoCommands.buildSlideshow(slides, 160, 500_000, music, 0.5f,
            listOf(VideoCommands.Sticker(sticker, 1_000, 3_000)), null, out)
        assertTrue(CommandExecutor(command).executeSync())
        assertEquals(6_000.0, durationMs(out).toDouble(), 100.0)
        // The 2 s track must be looped or extended to the video's 6 s, within 0.1 s.
        assertEquals(6.0, ffprobe(out, "-select_streams", "a:0", "-show_entries", "stream=duration", "-of", "csv=p=0").toDouble(), 0.1)

        // Grabs one frame at the given time, scaled to 8x8 RGB24, so each sample is 192 bytes read
        // from ffmpeg's stdout.
        fun frame(seconds: Double): ByteArray = ProcessBuilder("ffmpeg", "-v", "error", "-ss", seconds.toString(), "-i", out,
            "-frames:v", "1", "-vf", "scale=8:8", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start().inputStream.readBytes()
        // Mean absolute difference per byte, 0 to 255; each byte is masked to its unsigned value
        // first.
        fun differ(a: ByteArray, b: ByteArray) = a.indices.sumOf { abs((a[it].toInt() and 255) - (b[it].toInt() and 255)) } / a.size.toDouble()
        // 0.5 s and 3.5 s both show the first slide without the sticker, 2.0 s shows it with the
        // sticker, and 5.5 s falls on the second slide.
        val before = frame(0.5)
        val inside = frame(2.0)
        val after = frame(3.5)
        val nextSlide = frame(5.5)
        assertTrue(differ(before, inside) > 10)
        assertTrue(differ(after, inside) > 10)
        // Before and after the sticker must look nearly the same (under 3), while the sticker and
        // the next slide each differ by more than 10.
        assertTrue(differ(before, after) < 3)
        assertTrue(differ(after, nextSlide) > 10)
    }
}
