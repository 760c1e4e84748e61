/*
 * Drives the slideshow editor's text tool under Robolectric. The tests add and style text stickers
 * and set each sticker's time range. They then check that a sticker shows only inside its range
 * while the slideshow plays, and that deleting them all leaves none. They also check that a
 * sticker's geometry and edits survive a saved draft. Each UI step is followed by idle and layout,
 * so the checks read settled views. Playback is advanced in 40 ms ticks of the main looper, and
 * the playhead and the sticker's visibility are sampled at each tick.
 */
package com.app.slideshow.ui.slide_show

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.slideshow.progress.TextStickerView
import com.app.slideshow.models.SlidesData
import com.app.slideshow.ui.slide_show.EditorSteps.addText
import com.app.slideshow.ui.slide_show.EditorSteps.app
import com.app.slideshow.ui.slide_show.EditorSteps.drag
import com.app.slideshow.ui.slide_show.EditorSteps.find
import com.app.slideshow.ui.slide_show.EditorSteps.idle
import com.app.slideshow.ui.slide_show.EditorSteps.layout
import com.app.slideshow.ui.slide_show.EditorSteps.openEditor
import com.app.slideshow.ui.slide_show.EditorSteps.photos
import com.app.slideshow.ui.slide_show.EditorSteps.waitFor
import com.app.slideshow.utils.Utils
import com.google.gson.Gson
import com.octool.slideshow.R
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Job 13, text stickers in the editor: add and style, time range while playing, delete all; the rules. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TextTest {
    /**
     * JUnit runs start before each test and stop after it, including after a test that fails.
     */
    @Before
    fun setUp() = EditorSteps.start()

    @After
    fun tearDown() = EditorSteps.stop()

    /**
     * Searches only the preview's sticker container.
     */
    private fun stickers(editor: ImageSlideShowActivity) = find<TextStickerView>(editor.baseEditBinding.stickerContainer)

    private fun listRows(editor: ImageSlideShowActivity): List<String> {
        // Two rounds of idle and layout let the list apply adapter changes and lay out its rows;
        // only laid-out children are read, each taken as a TextView.
        repeat(2) { idle(); layout(editor) }
        val list = editor.changeTextToolsBinding.stickerListView
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    private fun tap(editor: ImageSlideShowActivity, id: Int) {
        editor.findViewById<View>(id).performClick()
        idle()
        layout(editor)
    }

    /** Once the text editor has closed the header shows Export and no done button. */
    private fun assertHeaderShowsExportAlone(editor: ImageSlideShowActivity) {
        assertTrue(editor.findViewById<View>(R.id.hz).isShown)
        assertFalse(editor.findViewById<View>(R.id.qb).isShown)
    }

    /**
     * Plays from where the playhead is for [ms], tapping play again when the show stops at its end,
     * noting the playhead and whether [sticker] shows.
     */
    private fun play(editor: ImageSlideShowActivity, sticker: View, ms: Int): List<Pair<Int, Boolean>> {
        val seen = ArrayList<Pair<Int, Boolean>>()
        // Runs ms / 40 ticks of 40 ms each; for example, 13 000 ms gives 325 ticks, and any
        // remainder under 40 ms is dropped.
        repeat(ms / 40) {
            if (!editor.isPlaying()) editor.changeTextToolsBinding.playPauseButton.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
            // A position is noted only on ticks taken while playing, so a tick on which the show
            // stopped is not checked against the range.
            if (editor.isPlaying()) seen.add(editor.getCurrentPosition() to (sticker.visibility == View.VISIBLE))
        }
        return seen
    }

    /**
     * In the editor of three photos: "Hello" in bold red, centred, shows on the preview and in the
     * list; with its range dragged to 2-4 s it shows only then while the slideshow plays; with a
     * second sticker, cancel and confirm leave none.
     */
    @Test
    fun addTimeAndDeleteTextStickers() {
        val editor = openEditor(photos())
        editor.baseEditBinding.textTab.performClick()
        idle()
        addText(editor, "Hello") {
            tap(it, R.id.jp)   // style tab
            tap(it, R.id.sv)   // bold
            tap(it, R.id.jr)   // left, then
            tap(it, R.id.jq)   // centre
            tap(it, R.id.je)   // colour tab
            val palette = it.findViewById<RecyclerView>(R.id.sk)
            // Relies on adapter positions following the order of the list read from the colour
            // file.
            palette.findViewHolderForAdapterPosition(Utils.readTextColorFile().indexOf("#F62834"))!!.itemView.performClick()
            idle()
            layout(it)
            // Only the chosen swatch shows the selection stroke.
            assertEquals(1, (0 until palette.childCount).count { i ->
                palette.getChildAt(i).findViewById<View>(R.id.color_item_stroke).visibility == View.VISIBLE })
        }
        val hello = stickers(editor).single()
        assertEquals("Hello", hello.mainText)
        assertEquals(Color.parseColor("#F62834"), hello.mTextColor)
        assertEquals(Typeface.BOLD, hello.mTextStyle)
        assertEquals(TextStickerView.TextAlignment.CENTER, hello.alignment)
        assertEquals(View.VISIBLE, hello.visibility)
        assertTrue(hello.isShown)
        assertEquals(listOf("Hello"), listRows(editor))
        assertHeaderShowsExportAlone(editor)

        val range = editor.changeTextToolsBinding.cropTimeView
        assertTrue(range.isShown)
        // The range slider spans the whole slideshow, from 0 to its total duration.
        assertEquals(editor.getTotalDuration(), range.getMax())
        drag(range, start = false, value = 4_000)
        drag(range, start = true, value = 2_000)
        // Ten idles let the work posted by the drags reach the sticker's model.
        repeat(10) { idle() }
        val model = editor.getTextStickerList().single()
        assertEquals(2_000.0, model.getStartTimeMilSec().toDouble(), 30.0)
        assertEquals(4_000.0, model.getEndTimeMilSec().toDouble(), 30.0)

        // From 2 s to the end, then round again from the start.
        val seen = play(editor, hello, editor.getTotalDuration() + 4_000)
        val start = model.getStartTimeMilSec()
        val end = model.getEndTimeMilSec()
        // Requiring samples before, inside and after the range keeps the per-sample check below
        // from passing on a run that never left the range.
        assertTrue(seen.any { it.first < start } && seen.any { it.first in start..end } && seen.any { it.first > end })
        // Each noted position must show the sticker exactly when start <= position <= end, ends
        // included.
        seen.forEach { (position, shown) -> assertEquals("at $position ms", position in start..end, shown) }

        // Pauses playback and confirms the first sticker before a second is added.
        editor.changeTextToolsBinding.playPauseButton.performClick()
        editor.changeTextToolsBinding.confirmButton.performClick()
        idle()
        addText(editor, "Bye")
        assertEquals(2, stickers(editor).size)
        // Rows follow the order in which the stickers were added.
        assertEquals(listOf("Hello", "Bye"), listRows(editor))
        // Cancel asks before deleting; the dialog's OK removes every sticker from both the preview
        // and the list.
        editor.changeTextToolsBinding.cancelButton.performClick()
        idle()
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals(editor.getString(R.string.do_you_want_delete_all_text),
            confirm.findViewById<TextView>(R.id.tvDialogContent).text.toString())
        confirm.findViewById<View>(R.id.btDialogOk).performClick()
        idle()
        assertFalse(confirm.isShowing)
        assertEquals(0, stickers(editor).size)
        assertEquals(emptyList<String>(), listRows(editor))

        // Adding text opens the text editor again, where the view that
        // assertHeaderShowsExportAlone expects hidden does show; back then closes it.
        editor.changeTextToolsBinding.addTextButton.performClick()
        idle()
        assertTrue(editor.findViewById<View>(R.id.qb).isShown)
        editor.onBackPressed()
        idle()
        assertHeaderShowsExportAlone(editor)
    }

    /** A sticker shows from its start to its end, both included, and nowhere else. */
    @Test
    fun stickerShowsInsideItsRangeBothEndsIncluded() {
        val editor = openEditor(photos())
        editor.baseEditBinding.textTab.performClick()
        idle()
        addText(editor, "Hi")
        val sticker = stickers(editor).single()
        val model = editor.getTextStickerList().single()
        // A new sticker spans the whole show, from 0 to the total duration.
        assertEquals(0, model.getStartTimeMilSec())
        assertEquals(editor.getTotalDuration(), model.getEndTimeMilSec())
        model.setStartTimeMilSec(2_000)
        model.setEndTimeMilSec(4_000)
        // Positions around 2 000 and 4 000: 1 999 and 4 001 fall outside, while 2 000 and 4 000
        // themselves show, so both ends are inclusive.
        for ((position, shown) in listOf(0 to false, 1_999 to false, 2_000 to true, 3_000 to true, 4_000 to true, 4_001 to false)) {
            editor.updateTextStickerVisibility(position)
            // Outside its range the sticker is INVISIBLE rather than GONE.
            assertEquals("at $position ms", if (shown) View.VISIBLE else View.INVISIBLE, sticker.visibility)
        }
    }

    /**
     * A sticker moved, turned and scaled in the text editor keeps its place, angle, size and style
     * in the draft: the draft reopens with it where it was. Edited again through its pen handle,
     * its new text and style reach its list row and the draft.
     */
    @Test
    fun draftKeepsTheStickersGeometryAndEdits() {
        val editor = openEditor(photos())
        editor.baseEditBinding.textTab.performClick()
        idle()
        addText(editor, "Moved") { it ->
            tap(it, R.id.jp)
            tap(it, R.id.t0)   // underline
            tap(it, R.id.js)   // right
            val sticker = it.textEditLayout!!.mMainTextSticker!!
            // All events share this down time t, while their event times follow the clock.
            val t = SystemClock.uptimeMillis()
            fun touch(action: Int, x: Float, y: Float) {
                val event = MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, y, 0)
                sticker.dispatchTouchEvent(event)
                event.recycle()
            }
            // Dragging from the midpoint moves the sticker 40 right and 30 up, in two steps.
            val (x, y) = sticker.mMidPointX to sticker.mMidPointY
            touch(MotionEvent.ACTION_DOWN, x, y)
            touch(MotionEvent.ACTION_MOVE, x + 20, y - 15)
            touch(MotionEvent.ACTION_MOVE, x + 40, y - 30)
            touch(MotionEvent.ACTION_UP, x + 40, y - 30)
            // Dragging the bottom-right handle 20 right and 60 down turns and scales the sticker,
            // which the check below requires.
            val (hx, hy) = sticker.bottomRightX to sticker.bottomRightY
            touch(MotionEvent.ACTION_DOWN, hx, hy)
            touch(MotionEvent.ACTION_MOVE, hx + 10, hy + 30)
            touch(MotionEvent.ACTION_MOVE, hx + 20, hy + 60)
            touch(MotionEvent.ACTION_UP, hx + 20, hy + 60)
        }
        val before = stickers(editor).single()
        // Angle and scale must have changed, so the geometry compared after reopening is not just
        // the defaults.
        assertTrue(before.mLastDegrees != 0f && before.finallyScale != 1f)
        addText(editor, "World")
        // Tapping the first row, "Moved", selects that sticker.
        editor.changeTextToolsBinding.stickerListView.getChildAt(0).performClick()
        idle()
        val t = SystemClock.uptimeMillis()
        // A down and an up at the top-right corner, at the same time, make a tap on the pen
        // handle, which must reopen the text editor on this very sticker.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(t, t, action, before.topRightX, before.topRightY, 0)
            before.dispatchTouchEvent(event)
            event.recycle()
        }
        idle()
        layout(editor)
        assertTrue(editor.textEditLayout!!.mMainTextSticker === before)
        // Committing " again" through the sticker's input connection appends it, giving "Moved
        // again".
        before.onCreateInputConnection(EditorInfo()).commitText(" again", 1)
        tap(editor, R.id.jp)
        tap(editor, R.id.sv)   // bold
        assertTrue(editor.findViewById<View>(R.id.qb).isShown)
        tap(editor, R.id.qb)
        assertHeaderShowsExportAlone(editor)
        assertEquals(listOf("Moved again", "World"), listRows(editor))
        editor.saveSlides("Geometry")
        // The draft is read from the default MMKV as JSON, under a key that ends with the draft's
        // name.
        val json = MMKV.defaultMMKV().decodeString("mmkv_2bbaf87315c30763Geometry")
        val draft = Gson().fromJson(json, SlidesData::class.java)

        val intent = Intent(app, ImageSlideShowActivity::class.java)
            .putExtra(ImageSlideShowActivity.IMAGE_SLIDE_LIST_KEY, draft)
            .putExtra(ImageSlideShowActivity.IMAGE_SLIDE_NAME_KEY, draft.slidesName)
        val reopened = Robolectric.buildActivity(ImageSlideShowActivity::class.java, intent).setup().get()
        // waitFor retries until both of the draft's stickers are on the preview.
        waitFor("the draft's stickers") { stickers(reopened).size == 2 }
        val after = stickers(reopened).single { it.mainText != "World" }
        assertEquals("Moved again", after.mainText)
        // Masking with BOLD tests the bold bit alone, so other style bits stored with it cannot
        // fail the check.
        assertEquals(Typeface.BOLD, after.mTextStyle and Typeface.BOLD)
        // Lists the midpoint, angle, scale and four corner points in the same order for both
        // stickers, so zip pairs like with like.
        fun geometry(s: TextStickerView) = listOf(s.mMidPointX, s.mMidPointY, s.mLastDegrees, s.finallyScale,
            s.topLeftX, s.topLeftY, s.topRightX, s.topRightY, s.bottomLeftX, s.bottomLeftY, s.bottomRightX, s.bottomRightY)
        // Each of the twelve pairs must agree within 0.01.
        geometry(before).zip(geometry(after)).forEach { (a, b) -> assertEquals(a, b, 0.01f) }
        assertEquals(before.mFlag, after.mFlag)
        // The right alignment chosen before the move survives the draft.
        assertEquals(TextStickerView.TextAlignment.RIGHT, after.alignment)
        assertEquals(before.mTextSize, after.mTextSize, 0.01f)
        assertEquals(before.mFontId, after.mFontId)
    }
}
