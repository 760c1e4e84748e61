/*
 * Exercises the home screen's videos tab and the video share screen with MP4 files written by an
 * ffmpeg process into the app's output video folder. Before each test Host.start runs, the
 * AdManager's static readyAds and loadingIds are emptied by reflection, and the folder is emptied
 * and refilled with three clips of different lengths and modification times. Tests open
 * HomeActivity, select tab 1 and lay the window out at 1080x1920 so rows bind, then poll with
 * waitFor or playFor until background work shows in the list or player. They tap rows, menus,
 * dialogs and player controls through the views and check adapter items, files on disk and started
 * intents.
 */
package com.app.slideshow.ui.share_video

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.robolectric.RuntimeEnvironment
import app.ads.AdManager
import app.media.FileRecord
import app.slideshow.adapter.GalleryAdapter
import com.app.slideshow.Host
import com.app.slideshow.base.RenameVideoView
import com.app.slideshow.ui.HomeActivity
import com.app.slideshow.utils.Utils
import com.google.android.material.tabs.TabLayout
import com.lxj.xpopup.XPopup
import com.octool.slideshow.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import android.media.MediaCodecInfo
import android.media.MediaFormat
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * Jobs 17 and 18: the videos tab and the share screen, with real MP4s made by Debian's ffmpeg in the
 * video folder.
 */
@RunWith(RobolectricTestRunner::class)
class VideosTest {
    /**
     * Milliseconds in a day, the unit setLastModified takes.
     */
    private val day = 24L * 3600 * 1000
    private lateinit var folder: File
    private lateinit var older: File   // 1 s, ten days ago
    private lateinit var newest: File  // 3 s, a minute ago
    private lateinit var middle: File  // 2 s, three days ago

    @Before
    fun makeVideos() {
        // The host's part, and a new process: no ads held or loading from an earlier test.
        Host.start()
        // getDeclaredField with isAccessible reads the field whatever its visibility, and
        // get(null) reads it as a static field.
        for (field in listOf("readyAds", "loadingIds")) {
            val value = AdManager::class.java.getDeclaredField(field).apply { isAccessible = true }.get(null)
            // Each field is cleared whether it holds a map or another kind of collection.
            if (value is MutableMap<*, *>) value.clear() else (value as MutableCollection<*>).clear()
        }
        folder = File(Utils.getOutputVideoParentPath())
        // listFiles gives null for a folder that doesn't exist, and the safe call then skips the
        // clearing.
        folder.listFiles()?.forEach { it.delete() }
        val now = System.currentTimeMillis()
        // Made in an order unlike the expected newest-first order, so a list that matches must
        // follow the set times: a minute, three days and ten days back.
        older = makeMp4("older.mp4", 1, now - 10 * day)
        newest = makeMp4("newest.mp4", 3, now - 60_000)
        middle = makeMp4("middle.mp4", 2, now - 3 * day)
    }

    /**
     * testsrc with lavfi writes a synthetic clip of the given seconds at 64x48 and 10 fps in
     * yuv420p; -y overwrites, and output is merged and never read, so errors show only as the exit
     * code.
     */
    private fun makeMp4(name: String, seconds: Int, modified: Long): File {
        val file = File(folder, name)
        val process = ProcessBuilder(
            "ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi",
            "-i", "testsrc=duration=$seconds:size=64x48:rate=10", "-pix_fmt", "yuv420p",
            file.absolutePath
        ).redirectErrorStream(true).start()
        assertEquals(0, process.waitFor())
        // Set after writing, since writing the file stamps it with the current time.
        file.setLastModified(modified)
        return file
    }

    /**
     * Waits in real time, up to 15 s: each pass runs queued main-looper work, then sleeps 20 ms so
     * the app's own threads can progress.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more pass runs main-looper work posted by the step that made the condition true.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets the clock run, as a device's would, until [condition] holds. */
    private fun playFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // idleFor advances Robolectric's clock by 20 ms each pass, so delayed posts such as
            // player progress updates fire; the deadline is real time, 20 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    private fun playFor(millis: Long) {
        // Integer division: 200 ms gives ten 20 ms steps, while 30 ms would give only one.
        repeat((millis / 20).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /** The host's H.264 decoder: Robolectric's MediaCodec stand-in, listed as a device lists its codecs. */
    private fun installAvcDecoder() {
        // The codec list entry and the decoder below share the name host.avc.decoder, so a decoder
        // found in the list can be created.
        val format = MediaFormat().apply {
            setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC)
            setInteger(MediaFormat.KEY_WIDTH, 1920)
            setInteger(MediaFormat.KEY_HEIGHT, 1080)
        }
        val profile = MediaCodecInfo.CodecProfileLevel().apply {
            this.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh
            level = MediaCodecInfo.CodecProfileLevel.AVCLevel51
        }
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName("host.avc.decoder").setCapabilities(
                MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                    .setProfileLevels(arrayOf(profile))
                    .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible))
                    .build()
            ).build()
        )
        ShadowMediaCodec.addDecoder(
            "host.avc.decoder",
            ShadowMediaCodec.CodecConfig(1 shl 20, 1920 * 1080 * 3 / 2) { input, output ->
                output.put(input)
            }
        )
    }

    private fun layOut(view: View) {
        // EXACTLY specs force a 1080x1920 window whatever the views ask for.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, 1080, 1920)
    }

    /** Opens Home and taps the videos tab, as a person would. */
    private fun openVideosTab(): Pair<ActivityController<HomeActivity>, RecyclerView> {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = controller.get()
        layOut(activity.window.decorView)
        // Tab 1 is the videos tab that the later assertions on selectedTabPosition expect.
        activity.findViewById<TabLayout>(R.id.j9).getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // Laid out again after the tab switch so the newly shown list has a size and can bind
        // rows.
        layOut(activity.window.decorView)
        var list: RecyclerView? = null
        // The list is searched anew on each pass, since it may be added or shown only after
        // loading.
        waitFor("the videos list") {
            list = findList(activity.window.decorView)
            (list?.adapter?.itemCount ?: 0) > 0
        }
        layOut(activity.window.decorView)
        return controller to list!!
    }

    private fun findList(view: View): RecyclerView? {
        // Depth-first, returning the first match; isShown skips a list of that id whose view or a
        // parent is hidden.
        if (view is RecyclerView && view.id == R.id.by && view.isShown) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) findList(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    private fun items(list: RecyclerView) = (list.adapter as GalleryAdapter).getItems()

    /**
     * indexOfFirst gives -1 for a missing file, and the view holder lookup then fails.
     */
    private fun rowOf(list: RecyclerView, file: File): View {
        val index = items(list).indexOfFirst { it.filePath == file.absolutePath }
        list.scrollToPosition(index)
        // Relayout after scrolling binds the row at that position.
        layOut(list.rootView)
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    private fun latestDialogView(): View = (ShadowDialog.getLatestDialog() as Dialog).window!!.decorView

    @Test
    fun videosTab_listsVideosNewestFirstUnderTheirDates_withRealDurations() {
        val (_, list) = openVideosTab()
        val records = items(list)
        // header, newest, header, middle, header, older
        assertEquals(
            listOf("", newest.absolutePath, "", middle.absolutePath, "", older.absolutePath),
            records.map { it.filePath }
        )
        // Durations read from the real files, within 150 ms of the 3, 2 and 1 s clips.
        assertEquals(3000.0, records[1].duration.toDouble(), 150.0)
        assertEquals(2000.0, records[3].duration.toDouble(), 150.0)
        assertEquals(1000.0, records[5].duration.toDouble(), 150.0)
        val row = rowOf(list, newest)
        assertEquals("newest.mp4", row.findViewById<TextView>(R.id.ut).text.toString())
        // 3000 ms shows as minutes and seconds, "00:03".
        assertEquals("00:03", row.findViewById<TextView>(R.id.g1).text.toString())
        val context = RuntimeEnvironment.getApplication()
        list.scrollToPosition(0)
        layOut(list.rootView)
        val header = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(context.getString(R.string.lc), header.findViewById<TextView>(R.id.f1).text.toString())
    }

    /**
     * Back from another screen, Home keeps the videos tab and lists a video made meanwhile; a pull
     * with nothing new ends its spinner (the layout shows it, then calls the app's listener).
     */
    @Test
    fun videosTab_keptOnReturn_listsNewVideo_pullEnds() {
        val (controller, list) = openVideosTab()
        // Stopping the screen before the file is made means the new video can reach the list only
        // through what the screen does on restart and resume.
        controller.pause().stop()
        val made = makeMp4("made.mp4", 1, System.currentTimeMillis())
        controller.restart().resume()
        waitFor("the new video") { items(list).any { it.filePath == made.absolutePath } }
        assertEquals(1, controller.get().findViewById<TabLayout>(R.id.j9).selectedTabPosition)
        val pull = list.parent as SwipeRefreshLayout
        // The private mListener is read by reflection and called directly, as the layout does
        // after a pull, with isRefreshing set first as the layout sets it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        pull.isRefreshing = true
        (listener.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor("the spinner's end") { !pull.isRefreshing }
    }

    @Test
    fun videosTab_renameThroughTheMenu_refusesAnotherVideosName_thenRenames() {
        val (_, list) = openVideosTab()
        rowOf(list, middle).findViewById<View>(R.id.jk).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        latestDialogView().findViewById<View>(R.id.df).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = latestDialogView()
        val edit = dialog.findViewById<EditText>(R.id.renameEditText)
        val tips = dialog.findViewById<TextView>(R.id.renameErrorText)
        assertEquals("middle", edit.text.toString())
        // "older" names another video in the folder, so the rename is refused, the error shows and
        // middle stays on disk.
        edit.setText("older")
        dialog.findViewById<View>(R.id.renameConfirmText).performClick()
        assertEquals(dialog.context.getString(R.string.file_name_exists), tips.text.toString())
        assertTrue(middle.exists())
        edit.setText("holiday")
        dialog.findViewById<View>(R.id.renameConfirmText).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The typed name gets .mp4 added: "holiday" becomes holiday.mp4.
        val renamed = File(folder, "holiday.mp4")
        assertTrue(renamed.exists())
        assertFalse(middle.exists())
        assertTrue(items(list).any { it.filePath == renamed.absolutePath })
    }

    @Test
    fun videosTab_selectTwoAndDelete_leavesOneOnScreenAndOnDisk() {
        val (controller, list) = openVideosTab()
        val activity = controller.get()
        // A long press on a row comes before the two row clicks; the layout after it binds the
        // rows again.
        rowOf(list, newest).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        layOut(list.rootView)
        rowOf(list, newest).findViewById<View>(R.id.e2).performClick()
        rowOf(list, older).findViewById<View>(R.id.e2).performClick()
        activity.findViewById<View>(R.id.f7).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        latestDialogView().findViewById<View>(R.id.btDialogOk).performClick()
        // Header rows have empty paths, so counting non-empty paths counts videos.
        waitFor("the deletion") { items(list).count { it.filePath.isNotEmpty() } == 1 }
        assertFalse(newest.exists())
        assertFalse(older.exists())
        assertTrue(middle.exists())
        assertEquals(listOf("", middle.absolutePath), items(list).map { it.filePath })
        // Leaving the screen ends selection mode.
        controller.pause()
        assertFalse((list.adapter as GalleryAdapter).selectionMode)
    }

    @Test
    fun tapOpensShareScreen_whichPlaysPausesSeeks_andMoreSendsTheFile() {
        val (controller, list) = openVideosTab()
        rowOf(list, newest).performClick()
        // The interstitial stand-in may open its own screen first; the share screen follows it.
        var intent: Intent? = null
        // Each pass takes the next started intent and keeps only the one for ShareVideoActivity,
        // passing over any screen started before it.
        waitFor("the share screen") {
            val next = shadowOf(controller.get()).nextStartedActivity
            if (next?.component?.className == ShareVideoActivity::class.java.name) intent = next
            intent != null
        }
        val shareIntent = intent!!
        assertEquals(newest.absolutePath, shareIntent.getStringExtra("VideoPath"))
        // Installed before the share screen is built, so its player finds an H.264 decoder when it
        // prepares the clip.
        installAvcDecoder()
        val share = Robolectric.buildActivity(ShareVideoActivity::class.java, shareIntent).setup().get()
        layOut(share.window.decorView)
        val player = share.findViewById<com.google.android.exoplayer2.ui.PlayerView>(R.id.gk).player!!
        playFor("the video to start playing") { player.isPlaying }
        val started = player.currentPosition
        // The position must move more than 300 ms past where playing was first seen.
        playFor("the position to advance") { player.currentPosition > started + 300 }
        // A tap pauses, another plays again.
        share.findViewById<View>(R.id.cq).performClick()
        playFor("the pause") { !player.isPlaying }
        playFor(200)
        // Read after 200 ms so the pause has settled; 300 ms more must leave it unchanged.
        val paused = player.currentPosition
        playFor(300)
        assertEquals(paused, player.currentPosition)
        val controllerView = share.findViewById<View>(R.id.ur)
        // The bar's bounds are measured while drawing.
        controllerView.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
            controllerView.width, controllerView.height, android.graphics.Bitmap.Config.ARGB_8888)))
        val x = controllerView.width / 2f
        val y = controllerView.height / 2f
        // Taps as a finger makes them, through the window; the controller sits inset from its edge.
        val inset = IntArray(2).also { controllerView.getLocationInWindow(it) }
        // A positive x offset means window coordinates differ from the view's own, so the taps
        // below add the offset.
        assertTrue(inset[0] > 0)
        fun tap(atX: Float) = listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            // Each event is dispatched from the window's root, offset by the view's location, with
            // the main looper idled after each.
            share.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, it, inset[0] + atX, inset[1] + y, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A tap on the time label beside the bar doesn't seek.
        tap(2f)
        assertEquals(paused, player.currentPosition)
        // The bar's middle seeks to where a tap on the view itself at that point does.
        tap(x)
        // The position after the window tap is compared with a tap sent straight to the view at
        // the same point; equal positions mean the offset routing hit the same spot.
        val throughWindow = player.currentPosition
        controllerView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        controllerView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(throughWindow, player.currentPosition)
        share.findViewById<View>(R.id.cq).performClick()
        playFor("playing again") { player.isPlaying }
        // Drag on the controller and let go: the player seeks to the released position.
        controllerView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x - 50, y, 0))
        controllerView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, x, y, 0))
        controllerView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("seeked to ${player.currentPosition}", player.currentPosition in 500L..2500L)
        // Played to the end, the video goes back to 0 and stops. The clock moves only while the
        // player's own thread has nothing left to take, as a device's clock never jumps past it.
        val playback = (player as com.google.android.exoplayer2.ExoPlayer).playbackLooper
        // Real-time deadline of 20 s for playback to reach its end.
        val end = System.currentTimeMillis() + 20_000
        while (player.playWhenReady) {
            assertTrue("timed out waiting for the end", System.currentTimeMillis() < end)
            // The clock advances 20 ms, then the playback thread, the main looper and the playback
            // thread again run their queued work before the next step.
            org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(20))
            shadowOf(playback).idle()
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(playback).idle()
        }
        playFor(200)
        // Read after 200 ms more, so the position change from ending has reached the player.
        assertEquals(0L, player.currentPosition)
        share.findViewById<View>(R.id.la).performClick()
        val send = shadowOf(share).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared file is sent as a content URI under the app's provider authority, not as a
        // file path.
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.octool.slideshow.provider", uri.authority)
    }

    @Test
    fun fromExport_backGoesHomeOnTheVideosTab() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // editToThis true makes back start HomeActivity, whose intent then opens it on tab 1.
        ShareVideoActivity.start(home, newest.absolutePath, editToThis = true)
        val intent = shadowOf(home).nextStartedActivity
        val share = Robolectric.buildActivity(ShareVideoActivity::class.java, intent).setup().get()
        share.onBackPressed()
        val back = shadowOf(share).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, back.component!!.className)
        val homeAgain = Robolectric.buildActivity(HomeActivity::class.java, back).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, homeAgain.findViewById<TabLayout>(R.id.j9).selectedTabPosition)
    }

    @Test
    fun renameRules_emptyUnchangedTakenRefused_extensionKept() {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        var result: String? = null
        // Duration 2000 ms for middle; the lambda records the new path, so result stays null while
        // every attempt is refused.
        val view = RenameVideoView(activity, FileRecord(middle.absolutePath, 0, 2000)) { result = it }
        XPopup.Builder(activity).asCustom(view).show()
        val edit = view.findViewById<EditText>(R.id.renameEditText)
        val ok = view.findViewById<View>(R.id.renameConfirmText)
        val tips = view.findViewById<TextView>(R.id.renameErrorText)
        assertEquals(".mp4", view.findViewById<TextView>(R.id.renameFormatText).text.toString())
        edit.setText("")
        ok.performClick()
        // An empty name shows the empty-name error.
        assertEquals(activity.getString(R.string.file_name_empty), tips.text.toString())
        edit.setText("middle")
        ok.performClick()
        // Middle's own unchanged name counts as taken, as does another video's name.
        assertEquals(activity.getString(R.string.file_name_exists), tips.text.toString())
        edit.setText("newest")
        ok.performClick()
        assertEquals(activity.getString(R.string.file_name_exists), tips.text.toString())
        assertNull(result)
        assertTrue(middle.exists())
        edit.setText("trip.v2")
        ok.performClick()
        // A dot inside the name is kept and .mp4 still appended: "trip.v2" becomes trip.v2.mp4.
        assertEquals(File(folder, "trip.v2.mp4").absolutePath, result)
        assertTrue(File(folder, "trip.v2.mp4").exists())
        assertFalse(middle.exists())
    }
}
