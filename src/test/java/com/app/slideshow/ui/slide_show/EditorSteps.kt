package com.app.slideshow.ui.slide_show

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaPlayer
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdManager
import app.slideshow.databinding.SoundVolumeBinding
import com.app.slideshow.Host
import com.app.slideshow.custom_view.RippleTextView
import com.app.slideshow.ui.select_music.SelectMusicActivity
import com.octool.slideshow.R
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import com.app.slideshow.custom_view.ControlSliderStartEnd
import com.app.slideshow.ui.pick_media.PickMediaActivityTest
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.FileOutputStream

/**
 * The host's part for the editor's tools (what a phone has and Robolectric doesn't): photos and
 * music files on the device, the media library's rows, a MediaPlayer that knows a file's length as
 * a real one would (read with ffprobe), an H.264 encoder in the codec list, laid-out screens and a
 * finger on the range handles.
 */
object EditorSteps {
    val app get() = RuntimeEnvironment.getApplication()

    /** The MediaPlayers the app created, oldest first. */
    val players = ArrayList<MediaPlayer>()

    fun start() {
        Host.start()
        // A new process: no ad held or loading from an earlier test of this JVM.
        for (field in listOf("readyAds", "loadingIds")) {
            val value = AdManager::class.java.getDeclaredField(field).apply { isAccessible = true }.get(null)
            if (value is MutableMap<*, *>) value.clear() else (value as MutableCollection<*>).clear()
        }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        Robolectric.setupContentProvider(PickMediaActivityTest.FakeMediaProvider::class.java, "media")
        val source = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }
        ShadowMediaPlayer.setMediaInfoProvider { ds ->
            val path = source.get(ds) as String
            if (File(path).isFile) ShadowMediaPlayer.MediaInfo(durationMs(path).toInt(), 0) else null
        }
        players.clear()
        ShadowMediaPlayer.setCreateListener { player, _ -> players.add(player) }
        val caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080))
            .setIsEncoder(true)
            .setProfileLevels(arrayOf(MediaCodecInfo.CodecProfileLevel().apply {
                profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh
                level = MediaCodecInfo.CodecProfileLevel.AVCLevel42
            }))
            .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible))
            .build()
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName("c2.device.avc.encoder").setIsEncoder(true).setCapabilities(caps).build()
        )
    }

    /**
     * Text tab's add text, [text] typed as the keyboard's input connection commits it, [style]
     * taps in the text editor, then the header's done.
     */
    fun addText(editor: ImageSlideShowActivity, text: String, style: (ImageSlideShowActivity) -> Unit = {}) {
        editor.changeTextToolsBinding.addTextButton.performClick()
        idle()
        layout(editor)
        editor.textEditLayout!!.mMainTextSticker!!.onCreateInputConnection(EditorInfo()).commitText(text, 1)
        style(editor)
        editor.findViewById<View>(R.id.qb).performClick()
        idle()
        layout(editor)
    }

    /**
     * With the music tools open: the track name opens the music list, [track] is tapped, its range
     * dragged to [startMs]-[endMs] and used; returns once the editor has the cut track.
     */
    fun chooseMusic(editor: ImageSlideShowActivity, track: String, startMs: Int, endMs: Int): SelectMusicActivity {
        val tools = SoundVolumeBinding.bind(editor.getCurrentToolView())
        tools.soundNameLabel.performClick()
        val request = shadowOf(editor).nextStartedActivityForResult
        assertEquals(SelectMusicActivity::class.java.name, request.intent.component!!.className)
        val select = Robolectric.buildActivity(SelectMusicActivity::class.java, request.intent).setup().get()
        val list = select.findViewById<RecyclerView>(R.id.n8)
        fun row(): View? {
            layout(select)
            return find<TextView>(list).firstOrNull { it.id == R.id.ua && it.text.startsWith(track) }?.parent as View?
        }
        waitFor("$track in the music list") { row() != null }
        row()!!.performClick()
        idle()
        layout(select)
        val range = find<ControlSliderStartEnd>(select.window.decorView).single()
        assertEquals(durationMs(File(app.filesDir, "sdcard/Music/$track").path).toDouble(), range.getMax().toDouble(), 100.0)
        drag(range, start = false, value = endMs)
        drag(range, start = true, value = startMs)
        find<RippleTextView>(select.window.decorView).single().performClick()
        assertTrue(select.isFinishing)
        shadowOf(editor).receiveResult(request.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        waitFor("the cut track in the tools") { tools.soundNameLabel.text.toString() == track }
        return select
    }

    fun stop() {
        RxJavaPlugins.reset()
        ShadowMediaPlayer.setCreateListener(null)
    }

    fun idle() {
        Thread.sleep(10)
        ShadowLooper.idleMainLooper()
    }

    /** Lets the app's threads and the main looper run until [done] holds (fails after [seconds]). */
    fun waitFor(what: String, seconds: Int = 60, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /** Three photos in the camera folder (red, green, blue), as the picker hands them on. */
    fun photos(): ArrayList<String> {
        val dir = File(app.filesDir, "sdcard/DCIM/Camera").apply { mkdirs() }
        return arrayListOf(0xFFD03030.toInt(), 0xFF30A040.toInt(), 0xFF3050D0.toInt()).mapIndexedTo(ArrayList()) { i, color ->
            val bitmap = Bitmap.createBitmap(96, 64, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(color)
            val file = File(dir, "photo$i.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file.absolutePath
        }
    }

    fun ffmpeg(vararg args: String) {
        val process = ProcessBuilder(listOf("ffmpeg", "-hide_banner", "-loglevel", "error", "-y") + args)
            .redirectErrorStream(true).start()
        val log = process.inputStream.bufferedReader().readText()
        assertTrue("ffmpeg failed: $log", process.waitFor() == 0)
    }

    fun ffprobe(path: String, vararg args: String): String {
        val process = ProcessBuilder(listOf("ffprobe", "-v", "error") + args + path).start()
        val out = process.inputStream.bufferedReader().readText().trim()
        process.waitFor()
        return out
    }

    fun durationMs(path: String): Long =
        ((ffprobe(path, "-show_entries", "format=duration", "-of", "csv=p=0").toDoubleOrNull() ?: 0.0) * 1000).toLong()

    /** A track of [seconds] s in the device's music, with the media library's row for it. */
    fun deviceMusic(name: String, seconds: Int): String {
        val file = File(app.filesDir, "sdcard/Music/$name").apply { parentFile!!.mkdirs() }
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:sample_rate=44100:duration=$seconds", "-c:a", "libmp3lame", file.absolutePath)
        val values = ContentValues()
        values.put(MediaStore.Audio.Media.DATA, file.absolutePath)
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, file.name)
        values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg")
        values.put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
        values.put(MediaStore.Audio.Media.DURATION, durationMs(file.absolutePath))
        values.put(MediaStore.Audio.Media.IS_MUSIC, 1)
        app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
        return file.absolutePath
    }

    /** The editor as the picker opens it, once its slides are built. */
    fun openEditor(paths: ArrayList<String>): ImageSlideShowActivity {
        val intent = Intent(app, ImageSlideShowActivity::class.java)
            .putStringArrayListExtra(ImageSlideShowActivity.IMAGE_PICKED_LIST_KEY, paths)
            .putExtra("list-photo-slideId", System.currentTimeMillis())
        val editor = Robolectric.buildActivity(ImageSlideShowActivity::class.java, intent).setup().get()
        waitFor("the slides") { runCatching { editor.mImageSlideDataContainer }.isSuccess }
        repeat(3) { idle() }
        layout(editor)
        return editor
    }

    /** Measures and lays out the activity's window at the screen's size, as the device draws it. */
    fun layout(activity: Activity) {
        val root = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        root.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
    }

    /** Every view of type [T] under [root]. */
    inline fun <reified T : View> find(root: View): List<T> = all(root).filterIsInstance<T>()

    fun all(root: View): List<View> {
        val out = ArrayList<View>()
        out.add(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) out.addAll(all(root.getChildAt(i)))
        return out
    }

    /**
     * A finger drags one handle of the range bar ([start] true: the left one) from where it is to
     * [value] (ms) and lifts.
     */
    fun drag(bar: ControlSliderStartEnd, start: Boolean, value: Int) {
        assertTrue("the range bar is not laid out", bar.width > 0)
        val handle = 12 * bar.resources.displayMetrics.density
        fun x(v: Int): Float {
            val left = handle
            val width = bar.width - 2 * handle
            val at = left + width * v / bar.getMax().toFloat()
            return if (start) at - handle / 2 else at + handle / 2
        }
        val from = x(if (start) bar.getStart() else bar.getEnd())
        val y = bar.height / 2f
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) {
            val event = MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, y, 0)
            bar.dispatchTouchEvent(event)
            event.recycle()
        }
        touch(MotionEvent.ACTION_DOWN, from)
        touch(MotionEvent.ACTION_MOVE, (from + x(value)) / 2)
        touch(MotionEvent.ACTION_MOVE, x(value))
        touch(MotionEvent.ACTION_UP, x(value))
    }
}
