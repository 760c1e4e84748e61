/*
 * Robolectric tests drive ImageSlideShowActivity from picked photos or a saved draft. They check
 * slide timing, playback order and wrap, seeking, per-slide transitions, durations and filters,
 * draft saving and reopening, and that the playback timer is cancelled when the editor goes away.
 * Helpers write one-colour PNGs, build the activity and poll the main looper until its slide
 * container exists, then read private fields by reflection. Each UI step is followed by idle or
 * settle, so posted work and background loading finish before the assertions read state.
 */
package com.app.slideshow.ui.slide_show

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.slideshow.databinding.SetDurationBinding
import com.app.slideshow.models.SlidesData
import com.app.slideshow.ui.slide_show.ImageSlideShowActivity
import com.app.slideshow.utils.Utils
import com.google.gson.Gson
import com.octool.slideshow.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import render.ImageSlideDataContainer
import render.ImageSlideRenderer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EditorTest {
    /**
     * A getter rather than a stored value, so each test reads the application of its own
     * Robolectric environment.
     */
    private val ctx: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Writes three 32x32 PNGs (red, green, blue) named p0 to p2 into filesDir and returns their
     * absolute paths in that order, so slide indexes 0, 1 and 2 are known images.
     */
    private fun photos(): ArrayList<String> {
        val list = ArrayList<String>()
        listOf(Color.RED, Color.GREEN, Color.BLUE).forEachIndexed { i, c ->
            val f = File(ctx.filesDir, "p$i.png")
            val b = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)
            b.eraseColor(c)
            FileOutputStream(f).use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
            list.add(f.absolutePath)
        }
        return list
    }

    /**
     * The 20 ms real sleep lets background threads make progress. Then queued main-looper tasks
     * are run: with ms > 0 the looper clock also moves ahead by ms, with 0 only tasks already due
     * run.
     */
    private fun idle(ms: Long = 0) {
        Thread.sleep(20)
        if (ms > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        else shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads a field by name, searching the object's class and then each superclass, so private
     * fields declared in a parent class are also found; throws NoSuchFieldException once the
     * hierarchy runs out.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> field(o: Any, name: String): T {
        var c: Class<*>? = o.javaClass
        while (c != null) {
            try {
                val f = c.getDeclaredField(name)
                f.isAccessible = true
                return f.get(o) as T
            } catch (e: NoSuchFieldException) {
                c = c.superclass
            }
        }
        throw NoSuchFieldException(name)
    }

    /**
     * The container is only read before loading finishes, so an
     * UninitializedPropertyAccessException there means "not loaded yet" and is turned into null.
     */
    private fun container(a: ImageSlideShowActivity): ImageSlideDataContainer? =
        try { a.mImageSlideDataContainer } catch (e: UninitializedPropertyAccessException) { null }

    /**
     * Runs create, start and resume, then polls up to 100 times; each idle sleeps at least 20 ms,
     * so loading gets roughly 2 s of real time before the assertion fails.
     */
    private fun open(intent: Intent): ImageSlideShowActivity {
        val a = Robolectric.buildActivity(ImageSlideShowActivity::class.java, intent).setup().get()
        repeat(100) { if (container(a) == null) idle() }
        idle()
        assertNotNull(container(a))
        return a
    }

    private fun openPicked(): ImageSlideShowActivity =
        open(Intent(ctx, ImageSlideShowActivity::class.java)
            .putStringArrayListExtra(ImageSlideShowActivity.IMAGE_PICKED_LIST_KEY, photos()))

    private fun renderer(a: ImageSlideShowActivity): ImageSlideRenderer = field(a, "mImageSlideRenderer")

    /**
     * Five looper passes give chains of posted work, where one task posts the next, time to
     * finish.
     */
    private fun settle() { repeat(5) { idle() } }

    @Test
    fun transitionsForShowAndSlide() {
        val a = openPicked()
        settle()
        // The transition pages are SlideShowFragment instances; the first holds the BASIC
        // category, matching the order checked in leavingStopsClock_recreatedKeepsTransitionPages.
        val fragments = a.supportFragmentManager.fragments.filterIsInstance<app.slideshow.fragment.SlideShowFragment>()
        assertTrue(fragments.isNotEmpty())
        val strip = field<app.slideshow.databinding.TransitionBinding>(a, "transitionBinding").slideImageListView
        val pathAdapter = strip.adapter as app.slideshow.adapter.SelectableImageAdapter
        // tap slide 2 in the strip
        val stripHolder = pathAdapter.onCreateViewHolder(strip, 0)
        // Holders are created and bound by hand with the strip as parent, so no layout pass is
        // needed before clicking.
        pathAdapter.onBindViewHolder(stripHolder, 1)
        stripHolder.itemView.performClick()
        settle()
        assertEquals(1, a.getCurrentSlideIndex())
        // tap the 3rd transition of the first page
        val adapter = fragments[0].adapter
        // The strip again serves only as a parent for inflation; position 2 is the third
        // transition on the first page.
        val holder = adapter.onCreateViewHolder(strip, 0)
        adapter.onBindViewHolder(holder, 2)
        holder.itemView.performClick()
        settle()
        // The expected type is the third BASIC entry in enum order, so the page must list BASIC
        // types in that order. The three assertions require the editor's current transition, slide
        // 2's stored type and the renderer's transition to agree.
        val picked = Utils.TransitionType.values().filter { it.category == Utils.TransitionCategory.BASIC }[2]
        assertEquals(picked, a.getGsTransition().type)
        assertEquals(picked, a.mImageSlideDataContainer.getSlides()[1].transitionType)
        assertEquals(picked, renderer(a).getTransition().type)
    }

    @Test
    fun containerTiming() {
        // With no durations set, each slide is expected to last 3000 ms, so three slides give
        // 9000.
        val c = ImageSlideDataContainer(arrayListOf("a", "b", "c"))
        assertEquals(9000, c.getTotalDuration())
        assertEquals(0, c.getFrameAt(0).index)
        assertEquals(0, c.getFrameAt(2999).index)
        // At 2700 ms, still inside slide 0's 3000 ms, the frame already names "b" as the image it
        // moves to, so the transition into the next slide runs at the end of the earlier one.
        assertEquals("b", c.getFrameAt(2700).toImagePath)
        assertEquals(1, c.getFrameAt(3000).index)
        assertEquals(2, c.getFrameAt(8999).index)
        // getDuration is expected in seconds: 3100 ms falls in slide 1, which still has the
        // default of 3.
        assertEquals(3, c.getFrameAt(3100).getDuration())
        // Slide 1 becomes 5 s: 3 + 5 + 3 = 11 s in total, slide 1 covers 3000 to 7999 and slide 2
        // starts at 8000.
        c.setSlideDuration(1, 5)
        assertEquals(11000, c.getTotalDuration())
        assertEquals(1, c.getFrameAt(7999).index)
        assertEquals(2, c.getFrameAt(8000).index)
        assertEquals(8000, c.startOf(2))
        c.setSlideTransition(2, Utils.TransitionType.RADIAL)
        assertEquals(Utils.TransitionType.RADIAL, c.getFrameAt(9000).getTransition())
    }

    @Test
    fun playsInOrderAndWraps() {
        val a = openPicked()
        assertTrue(a.isPlaying())
        val seen = ArrayList<Int>()
        // 260 steps of 40 ms move the looper clock by 10,400 ms, more than the 9000 ms show. Only
        // changes of frame index are recorded, so seen holds the order of slides shown.
        repeat(260) {
            idle(40)
            renderer(a).getFrame()?.index?.let { if (seen.lastOrNull() != it) seen.add(it) }
        }
        settle()
        // The 0 after 2 shows the show wrapped back to the first slide, and the next assertion
        // expects it to be paused there.
        assertEquals(listOf(0, 1, 2, 0), seen.take(4))
        assertFalse(a.isPlaying())
    }

    /** Leaving the editor stops its playback clock; recreated, its transition pages keep their categories. */
    @Test
    fun leavingStopsClock_recreatedKeepsTransitionPages() {
        val intent = Intent(ctx, ImageSlideShowActivity::class.java)
            .putStringArrayListExtra(ImageSlideShowActivity.IMAGE_PICKED_LIST_KEY, photos())
        // The controller is kept so the same activity can be recreated and then taken through
        // pause, stop and destroy.
        val controller = Robolectric.buildActivity(ImageSlideShowActivity::class.java, intent).setup()
        repeat(100) { if (container(controller.get()) == null) idle() }
        settle()
        controller.recreate()
        repeat(100) { if (container(controller.get()) == null) idle() }
        settle()
        val order = listOf(Utils.TransitionCategory.BASIC, Utils.TransitionCategory.DIMENSIONS,
            Utils.TransitionCategory.MASK, Utils.TransitionCategory.CAMERA)
        val pages = controller.get().supportFragmentManager.fragments.filterIsInstance<app.slideshow.fragment.SlideShowFragment>()
        assertTrue(pages.isNotEmpty())
        pages.forEach { page ->
            val category = order[page.tag!!.substringAfterLast(':').toInt()]
            assertEquals(Utils.TransitionType.values().count { it.category == category }, page.adapter.itemCount)
        }
        // The timer is captured before destroy, because the check is on that instance's private
        // mCancelled flag in CountDownTimer.
        val timer: android.os.CountDownTimer = field(controller.get(), "playTimer")
        controller.pause().stop().destroy()
        assertTrue(field<Boolean>(timer, "mCancelled"))
    }

    /** An editor left while its slides still load, from a draft or from picked photos, starts no clock once they are in. */
    @Test
    fun leftWhileLoadingStartsNoClock() {
        val draft = SlidesData(slidesName = "D", mImageList = photos())
        for (intent in listOf(
            Intent(ctx, ImageSlideShowActivity::class.java).putExtra(ImageSlideShowActivity.IMAGE_SLIDE_LIST_KEY, draft),
            Intent(ctx, ImageSlideShowActivity::class.java).putStringArrayListExtra(ImageSlideShowActivity.IMAGE_PICKED_LIST_KEY, photos())
        )) {
            // Only create runs, so loading is started but the activity is never resumed.
            val controller = Robolectric.buildActivity(ImageSlideShowActivity::class.java, intent).create()
            // Real time for the loading thread to get going, so destroy comes while slides are
            // still loading.
            Thread.sleep(200)
            controller.destroy()
            settle()
            val timer: android.os.CountDownTimer? = field(controller.get(), "playTimer")
            // The timer either never came to exist or was cancelled. The message names the
            // intent's extra keys so a failure shows which case broke.
            assertTrue(intent.extras!!.keySet().joinToString(), timer == null || field<Boolean>(timer, "mCancelled"))
        }
    }

    @Test
    fun seekLandsOnSlide() {
        val a = openPicked()
        // With 3 s slides, 4000 ms falls in slide 1's range of 3000 to 5999, and the position must
        // read back exactly.
        a.seekTo(4000)
        settle()
        assertEquals(1, renderer(a).getFrame()!!.index)
        assertEquals(4000, a.getCurrentPosition())
    }

    @Test
    fun durationFilterTransitionAndDraft() {
        val a = openPicked()
        a.pauseVideo()
        // duration: tab, slide 2 in the strip, then 5 on the bar
        a.findViewById<View>(R.id.g2).performClick()
        settle()
        val durationBinding: SetDurationBinding = field(a, "durationBinding")
        val list = durationBinding.durationImageList
        // The list is measured and laid out by hand so RecyclerView creates holders;
        // findViewHolderForAdapterPosition returns null without a layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 200)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle()
        val bar = durationBinding.changeDurationSeekBar
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        // Checks the bar really took the exact 100 px height before the touch coordinates are
        // relied on.
        assertEquals(100, bar.measuredHeightAndState)
        bar.layout(0, 0, 1000, 100)
        val t = SystemClock.uptimeMillis()
        // The bar sits 100 px in from the screen's edge: the parent hands it the finger's x less 100.
        fun touch(action: Int) = MotionEvent.obtain(t, t, action, 550f, 50f, 0).apply { offsetLocation(-100f, 0f) }
        // After the offset the touch lands at x 450 of the 1000 px bar. The assertions expect that
        // to give slide 2 five seconds, so 3 + 5 + 3 = 11000 ms, and a transitionPlaytime of 4500.
        bar.onTouchEvent(touch(MotionEvent.ACTION_DOWN))
        bar.onTouchEvent(touch(MotionEvent.ACTION_UP))
        settle()
        assertEquals(11000, a.getTotalDuration())
        assertEquals(4500, a.mImageSlideDataContainer.getSlides()[1].transitionPlaytime)

        // per-slide transition on slide 2 (currently selected)
        a.updateSlideTransition(Utils.TransitionType.RADIAL)
        assertEquals(Utils.TransitionType.RADIAL, a.mImageSlideDataContainer.getSlides()[1].transitionType)

        // filter: tab, first slide selected, WARM
        a.seekTo(0)
        settle()
        // Seeking to 0 first makes slide 0 the one the filter tab works on, which is why WARM is
        // expected on slides[0].
        a.findViewById<View>(R.id.i6).performClick()
        settle()
        val filterBinding: app.slideshow.databinding.ImageListBinding = field(a, "filterBinding")
        val lookups = filterBinding.lookupList
        // 2000 px wide so that at least the first two lookup rows are laid out and have holders.
        lookups.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        lookups.layout(0, 0, 2000, 200)
        lookups.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle()
        assertEquals(Utils.LookupType.WARM, a.mImageSlideDataContainer.getSlides()[0].lookupType)
        // The renderer's current frame must carry the filter too, so the preview changes and not
        // just the stored data.
        assertEquals(Utils.LookupType.WARM, renderer(a).getFrame()!!.fromLookup)

        // back, save draft "Trip"
        a.onBackPressed()
        settle()
        // Back shows a dialog; tapping dg there opens the naming dialog, which is then read as the
        // latest dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dg).performClick()
        settle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.saveSlideEditText).setText("Trip")
        dialog.findViewById<View>(R.id.saveSlideConfirmText).performClick()
        settle()
        // The draft is stored as Gson JSON in the default MMKV under this key, which ends in the
        // draft's name.
        val json = MMKV.defaultMMKV().decodeString("mmkv_2bbaf87315c30763Trip")
        assertNotNull(json)
        val data = Gson().fromJson(json, SlidesData::class.java)
        assertEquals("Trip", data.slidesName)
        assertEquals(3, data.slides.size)

        // reopen
        val b = open(Intent(ctx, ImageSlideShowActivity::class.java)
            .putExtra(ImageSlideShowActivity.IMAGE_SLIDE_LIST_KEY, data)
            .putExtra(ImageSlideShowActivity.IMAGE_SLIDE_NAME_KEY, data.slidesName))
        val slides = b.mImageSlideDataContainer.getSlides()
        // The reopened draft must keep the 5 s slide, slide 2's RADIAL transition and slide 0's
        // WARM filter.
        assertEquals(11000, b.getTotalDuration())
        assertEquals(Utils.TransitionType.RADIAL, slides[1].transitionType)
        assertEquals(Utils.LookupType.WARM, slides[0].lookupType)
    }
}
