/*
 * Drives the media picking screen under Robolectric against a content provider registered for the
 * "media" authority and backed by an in-memory SQLite database, so the screen's MediaStore queries
 * read the rows setUp inserts for three small files on disk. setUp routes RxJava's io scheduler to
 * trampoline so loads run on the calling thread; each test then opens the activity, idles the main
 * looper and acts through views: grid taps, the popup's list, the strip's move callback, a view in
 * a strip row and the start view. Checks read adapter items, the view model's pick counts, the
 * latest toast and the started or result intent.
 */
package com.app.slideshow.ui.pick_media

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import app.slideshow.adapter.ItemMoveCallback
import app.slideshow.adapter.MediaListAdapter
import app.slideshow.adapter.MediaPickedAdapter
import app.model.MediaType
import com.app.slideshow.ui.slide_show.ImageSlideShowActivity
import com.octool.slideshow.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The media picker over a MediaStore made of real rows and files: day headers, counts, the
 * 30-pick limit, the folder chooser, reorder, delete, start and the editor's add mode.
 */
@RunWith(RobolectricTestRunner::class)
class PickMediaActivityTest {

    /** MediaStore's tables for the run: the rows a device's media provider would hold. */
    class FakeMediaProvider : ContentProvider() {
        /**
         * Set only in onCreate, which Robolectric's setupContentProvider calls, so query and
         * insert need that registration first.
         */
        private lateinit var db: SQLiteDatabase
        override fun onCreate(): Boolean {
            // A null path gives an in-memory database, so every provider instance, and so every
            // test's setUp, starts with empty tables.
            db = SQLiteDatabase.create(null)
            // Only the columns the tests write exist, named as MediaStore's constants name them; a
            // projection asking for any other column fails in SQLite.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, date_added INTEGER, _display_name TEXT, mime_type TEXT)")
            db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, date_added INTEGER, _display_name TEXT, mime_type TEXT, duration INTEGER)")
            db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, date_added INTEGER, _display_name TEXT, mime_type TEXT, duration INTEGER, is_music INTEGER)")
            return true
        }
        /**
         * Picks the table by path segment: the images content URI has a path like
         * /external/images/media, which contains "/images/"; any path with neither segment goes to
         * audio.
         */
        private fun table(uri: Uri) = when {
            uri.path!!.contains("/images/") -> "images"
            uri.path!!.contains("/video/") -> "video"
            else -> "audio"
        }
        /**
         * group-by and having are passed as null; the caller's selection and sort order reach
         * SQLite unchanged.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
            db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder)
        /**
         * Appends SQLite's new row id to the given URI, giving an item URI as MediaStore's insert
         * does.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri =
            ContentUris.withAppendedId(uri, db.insert(table(uri), null, values))
        override fun getType(uri: Uri): String? = null
        /**
         * Delete and update change nothing and report zero rows.
         */
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    /**
     * A getter, so each read returns the application of the test now running.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private lateinit var a1: String   // Camera, newer day
    private lateinit var a2: String   // Camera, newer day
    private lateinit var b1: String   // Screenshots, older day

    @Before
    fun setUp() {
        // Trampoline runs io-scheduled work on the calling thread, so loads finish while the test
        // idles the main looper.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        Robolectric.setupContentProvider(FakeMediaProvider::class.java, "media")
        val root = File(context.filesDir, "sdcard")
        // A fixed local noon as epoch seconds, the unit of DATE_ADDED; dividing by 1000 also drops
        // the milliseconds that set() leaves from the current time.
        val day = Calendar.getInstance().apply { set(2026, 0, 10, 12, 0, 0) }.timeInMillis / 1000
        a1 = photo(root, "DCIM/Camera/a1.jpg", day)
        // Sixty seconds before a1 on the same day, so newest first puts a1 then a2 under one
        // header.
        a2 = photo(root, "DCIM/Camera/a2.jpg", day - 60)
        // 86,400 s is one day, so b1 gets a header of its own.
        b1 = photo(root, "Pictures/Screenshots/b1.jpg", day - 86_400)
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    /**
     * Writes a 16-byte file so the path exists on disk, then its row; the returned absolute path
     * is what the tests match filePath against.
     */
    private fun photo(root: File, relative: String, dateAddedSec: Long): String {
        val file = File(root, relative)
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(16))
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DATA, file.absolutePath)
        values.put(MediaStore.Images.Media.DATE_ADDED, dateAddedSec)
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        return file.absolutePath
    }

    private fun idle() {
        // Several passes let work posted while idling, which may post more, also run.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun grid(activity: Activity): RecyclerView = activity.findViewById(R.id.bx)
    private fun strip(activity: Activity): RecyclerView = activity.findViewById(R.id.m5)
    private fun stripPaths(activity: Activity) =
        (strip(activity).adapter as MediaPickedAdapter).getItems().map { it.path }

    /** Taps the grid row showing path. */
    private fun tap(activity: Activity, path: String) {
        // indexOfFirst gives -1 for a path not in the grid, and the lookup below then fails.
        val adapter = grid(activity).adapter as MediaListAdapter
        val position = adapter.getItems().indexOfFirst { it.filePath == path }
        // Scrolling first makes the row bound, so the view holder lookup below finds it.
        grid(activity).scrollToPosition(position)
        idle()
        grid(activity).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun open(intent: Intent = Intent(context, PickMediaActivity::class.java).putExtra("mediaType", MediaType.PHOTO)) =
        Robolectric.buildActivity(PickMediaActivity::class.java, intent).setup().get().also { idle() }

    @Test
    fun showsPhotosUnderDayHeadersAndCountsPicks() {
        val activity = open()
        // Read once; the sortIndex checks below read these same objects after the taps.
        val rows = (grid(activity).adapter as MediaListAdapter).getItems()
        // header, a1, a2, header, b1
        assertEquals(listOf("", a1, a2, "", b1), rows.map { it.filePath })
        tap(activity, a2)
        tap(activity, a2)
        tap(activity, a1)
        // sortIndex counts picks of that row: a2 tapped twice gives 2, a1 once gives 1, while the
        // strip keeps all three picks in tap order.
        assertEquals(2, rows.first { it.filePath == a2 }.sortIndex)
        assertEquals(1, rows.first { it.filePath == a1 }.sortIndex)
        assertEquals(listOf(a2, a2, a1), stripPaths(activity))
        assertEquals(3, activity.mPickMediaViewModel.mediaPickedCount.values.sum())
    }

    @Test
    fun refusesThe31stPick() {
        val activity = open()
        // Thirty picks of a1 fill the strip; the pick of b1 after them is refused, leaves its
        // sortIndex at 0 and shows the limit toast.
        repeat(30) { tap(activity, a1) }
        assertEquals(30, stripPaths(activity).size)
        tap(activity, b1)
        assertEquals(30, stripPaths(activity).size)
        assertEquals(0, (grid(activity).adapter as MediaListAdapter).getItems().first { it.filePath == b1 }.sortIndex)
        assertEquals(activity.getString(R.string.pick_media_limit), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun folderChooserLimitsTheGridToOneFolder() {
        val activity = open()
        activity.findViewById<android.view.View>(R.id.q6).performClick()
        idle()
        val popup: PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertNotNull(popup)
        val list = popup.contentView.findViewById<RecyclerView>(R.id.pd)
        // The popup's list gets no layout from a window here, so measuring and laying it out binds
        // the rows the click needs.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // rows: All photos, Camera, Screenshots
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        // Choosing row 2 leaves one header and b1.
        assertEquals(listOf("", b1), (grid(activity).adapter as MediaListAdapter).getItems().map { it.filePath })
    }

    @Test
    fun reorderDeleteAndStartOpenTheEditorInStripOrder() {
        val activity = open()
        tap(activity, a1); tap(activity, a2); tap(activity, b1)
        val strip = strip(activity)
        // Moving position 0 to 2 turns [a1, a2, b1] into [a2, b1, a1].
        ItemMoveCallback(activity).onMove(strip, strip.findViewHolderForAdapterPosition(0)!!, strip.findViewHolderForAdapterPosition(2)!!)
        idle()
        assertEquals(listOf(a2, b1, a1), stripPaths(activity))
        // The click inside row 1, b1, removes it, giving [a2, a1] and putting b1's grid sortIndex
        // back to 0.
        strip.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.jv).performClick()
        idle()
        assertEquals(listOf(a2, a1), stripPaths(activity))
        assertEquals(0, (grid(activity).adapter as MediaListAdapter).getItems().first { it.filePath == b1 }.sortIndex)
        activity.findViewById<android.view.View>(R.id.rh).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ImageSlideShowActivity::class.java.name, started.component!!.className)
        assertEquals(arrayListOf(a2, a1), started.getStringArrayListExtra("Image picked list"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun addModeReturnsTheNewList() {
        val intent = Intent(context, PickMediaActivity::class.java)
            .putExtra("action", 1003)
            .putStringArrayListExtra("list-photo", arrayListOf(a1, b1))
            .putExtra("list-photo-slideId", "")
        val activity = open(intent)
        // A path handed in through "list-photo" opens already counted once.
        assertEquals(1, (grid(activity).adapter as MediaListAdapter).getItems().first { it.filePath == a1 }.sortIndex)
        tap(activity, a2)
        activity.findViewById<android.view.View>(R.id.rh).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The new pick follows the handed-in list: [a1, b1] then a2.
        assertEquals(arrayListOf(a1, b1, a2), shadowOf(activity).resultIntent.getStringArrayListExtra("Image picked list"))
    }
}
