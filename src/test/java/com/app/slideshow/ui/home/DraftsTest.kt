package com.app.slideshow.ui.home

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ads.AdManager
import app.home.HomeFragment
import app.model.MediaType
import com.app.slideshow.Host
import com.app.slideshow.custom_view.custom_imageshow.ImageSlideData
import com.app.slideshow.models.SlidesData
import com.app.slideshow.ui.HomeActivity
import com.app.slideshow.ui.pick_media.PickMediaActivity
import com.app.slideshow.ui.slide_show.ImageSlideShowActivity
import com.app.slideshow.utils.Utils
import com.google.gson.Gson
import com.octool.slideshow.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/** Jobs 5-7 on Home's drafts tab: the list, the draft menu, and the make-slideshow button. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DraftsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val key = "mmkv_2bbaf87315c30763"
    private val media = arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
    private lateinit var home: HomeActivity

    /**
     * The host's part, and a new process: AdManager is an object whose held and loading ads
     * would otherwise carry over from earlier tests of this JVM (a load posted to an earlier
     * test's looper never finishes and would leave no interstitial to show here).
     */
    @Before
    fun setUp() {
        Host.start()
        for (field in listOf("readyAds", "loadingIds")) {
            val value = AdManager::class.java.getDeclaredField(field).apply { isAccessible = true }.get(null)
            if (value is MutableMap<*, *>) value.clear() else (value as MutableCollection<*>).clear()
        }
    }

    /** Stores drafts as the editor does: Gson JSON under the prefix plus the name. */
    private fun store(vararg names: String) = names.forEach { name ->
        val picture = File(app.filesDir, "$name.png").apply { writeBytes(ByteArray(0)) }.path
        val draft = SlidesData(id = name.hashCode().toLong(), slides = arrayListOf(ImageSlideData(picture)),
            slidesName = name, createTime = System.currentTimeMillis(), slideTime = 6000, firstPicturePath = picture)
        MMKV.defaultMMKV().encode(key + name, Gson().toJson(draft))
    }

    private fun openHome(): HomeActivity {
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        return home
    }
    private fun drafts() = home.supportFragmentManager.fragments.first { it is HomeFragment }.requireView()
    /** Every row of the list, laid out on a screen tall enough for all of them. */
    private fun rows() = drafts().findViewById<RecyclerView>(R.id.nd).let { list ->
        ShadowLooper.idleMainLooper()
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 8000)
        (0 until list.childCount).map { list.getChildAt(it) }
    }
    private fun names() = rows().map { it.findViewById<TextView>(R.id.qt).text.toString() }.sorted()
    private fun row(name: String) = rows().first { it.findViewById<TextView>(R.id.qt).text == name }
    private fun emptyShown() = drafts().findViewById<View>(R.id.jo).visibility == View.VISIBLE
    private fun started() = generateSequence { shadowOf(app).nextStartedActivity }.toList()
    private fun pickers() = started().filter { it.component?.className == PickMediaActivity::class.java.name }

    private fun menu(name: String): Dialog {
        row(name).findViewById<View>(R.id.jk).performClick()
        ShadowLooper.idleMainLooper()
        return ShadowDialog.getLatestDialog()
    }
    private fun renameDialog(name: String): Dialog {
        menu(name).findViewById<View>(R.id.df).performClick()
        ShadowLooper.idleMainLooper()
        return ShadowDialog.getLatestDialog()
    }
    private fun Dialog.enter(newName: String) {
        findViewById<EditText>(R.id.ox).setText(newName)
        findViewById<View>(R.id.ow).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Pull to refresh. A swipe is recognised under Robolectric but the spinner's animation, whose
     * end calls the listener, never runs here: the listener the app set is called as that end would.
     */
    private fun pullToRefresh() {
        val layout = drafts().findViewById<SwipeRefreshLayout>(R.id.qu)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun tapMake() {
        drafts().findViewById<View>(R.id.cp).performClick()
        ShadowLooper.idleMainLooper()
    }
    /** The system's answer to the app's last permission request. */
    private fun answer(granted: Boolean) {
        val request = shadowOf(home).lastRequestedPermission
        if (granted) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
    }
    private fun allowInRationale() {
        val why = ShadowDialog.getLatestDialog()
        assertTrue(why.isShowing)
        assertEquals(home.getString(R.string.why), why.findViewById<TextView>(R.id.tg).text.toString())
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)   // the window's first frame
        val allow = why.findViewById<View>(R.id.c1)
        assertTrue("Allow is ${allow.width}x${allow.height}", allow.width > 0 && allow.height > 0)
        allow.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Job 5: stored drafts listed, pull to refresh, a tap opens the editor, back twice leaves. */
    @Test
    fun draftsTabListsAndOpensDrafts() {
        store("beach", "party")
        openHome()
        assertEquals(listOf("beach", "party"), names())
        assertFalse(emptyShown())

        store("trip")
        pullToRefresh()
        assertEquals(listOf("beach", "party", "trip"), names())

        started()
        row("party").performClick()
        val editor = started().single()
        assertEquals(ImageSlideShowActivity::class.java.name, editor.component!!.className)
        assertEquals("party", editor.getStringExtra("Image Slide name"))
        assertEquals("party", (editor.getSerializableExtra("Image Slide list") as SlidesData).slidesName)

        home.onBackPressed()
        assertEquals(home.getString(R.string.l7), ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    /** No drafts shows the empty state, and so does deleting the last one. */
    @Test
    fun emptyState() {
        openHome()
        assertTrue(emptyShown())
        store("only")
        openHome()
        assertFalse(emptyShown())
        val menu = menu("only")
        menu.findViewById<View>(R.id.dc).performClick()
        menu.findViewById<View>(R.id.dc).performClick()
        val deadline = System.currentTimeMillis() + 5000
        while (!emptyShown() && System.currentTimeMillis() < deadline) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
        assertTrue(emptyShown())
    }

    /** Job 6: rename through the menu (kept after a restart); delete takes two taps. */
    @Test
    fun draftMenuRenamesAndDeletes() {
        store("beach", "party")
        openHome()
        val rename = renameDialog("beach")
        assertEquals("beach", rename.findViewById<EditText>(R.id.ox).text.toString())
        rename.enter("holiday")
        assertFalse(rename.isShowing)
        assertEquals(listOf("holiday", "party"), names())
        assertEquals(home.getString(R.string.rename_success), ShadowToast.getTextOfLatestToast())

        val menu = menu("party")
        menu.findViewById<View>(R.id.dc).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(menu.isShowing)
        assertEquals(listOf("holiday", "party"), names())
        menu.findViewById<View>(R.id.dc).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(menu.isShowing)
        assertEquals(listOf("holiday"), names())

        openHome()
        assertEquals(listOf("holiday"), names())
        assertEquals("holiday", Gson().fromJson(MMKV.defaultMMKV().decodeString(key + "holiday"), SlidesData::class.java).slidesName)
    }

    /** Another draft's name is refused with the error text, the dialog open, storage untouched. */
    @Test
    fun renameRefusesTakenName() {
        store("beach", "party")
        openHome()
        val rename = renameDialog("beach")
        val error = rename.findViewById<TextView>(R.id.oy)
        rename.enter("party")
        assertTrue(rename.isShowing)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(home.getString(R.string.k0), error.text.toString())
        assertEquals(listOf("beach", "party"), names())
        val stored = MMKV.defaultMMKV().allKeys()!!.filter { it.startsWith(key) }.sorted()
        assertEquals(listOf(key + "beach", key + "party"), stored)
        assertEquals("party", Gson().fromJson(MMKV.defaultMMKV().decodeString(key + "party"), SlidesData::class.java).slidesName)
    }

    /** Job 7: the make button asks for the media permissions; granted, the interstitial, then the picker. */
    @Test
    fun makeButtonOpensPicker() {
        openHome()
        started()
        tapMake()
        assertEquals(media.toList(), shadowOf(home).lastRequestedPermission.requestedPermissions.toList())
        answer(granted = true)
        assertTrue("the interstitial comes before the picker", pickers().isEmpty())
        ShadowLooper.idleMainLooper()
        val picker = pickers().single()
        assertEquals(MediaType.PHOTO, picker.getSerializableExtra(PickMediaActivity.MEDIA_TYPE_KEY))
        val tone = File(Utils.audioDefaultFolderPath, "Tone_440Hz.mp3")
        val deadline = System.currentTimeMillis() + 5000
        val size = app.assets.openFd("audio/Tone_440Hz.mp3").length
        while (tone.length() != size && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(size, tone.length())
    }

    /** Refused: the rationale; its allow asks again, and granted then the picker opens. */
    @Test
    fun refusalShowsRationaleAndAsksAgain() {
        openHome()
        tapMake()
        answer(granted = false)
        allowInRationale()
        started()
        answer(granted = true)
        ShadowLooper.idleMainLooper()
        assertEquals(1, pickers().size)
    }

    /** One of the two granted and the other refused is a refusal: the rationale, no picker. */
    @Test
    fun halfGrantedShowsRationale() {
        openHome()
        started()
        tapMake()
        val request = shadowOf(home).lastRequestedPermission
        shadowOf(app).grantPermissions(request.requestedPermissions[0])
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))
        ShadowLooper.idleMainLooper()
        assertTrue(pickers().isEmpty())
        allowInRationale()
    }

    /** A refusal after the rationale's second ask ends there; the third refusal's allow opens app settings. */
    @Test
    fun thirdRefusalOpensAppSettings() {
        openHome()
        repeat(2) {
            tapMake()
            answer(granted = false)
            allowInRationale()
            val dialogs = ShadowDialog.getShownDialogs().size
            answer(granted = false)
            assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        }
        tapMake()
        answer(granted = false)
        started()
        allowInRationale()
        val settings = started().single()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + app.packageName, settings.dataString)
    }

    /** Already granted: no prompt, and a double tap opens the picker once. */
    @Test
    fun grantedDoubleTapOpensOnePicker() {
        shadowOf(app).grantPermissions(*media)
        openHome()
        started()
        tapMake()
        tapMake()
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(home).lastRequestedPermission)
        assertEquals(1, pickers().size)
    }
}
