package com.app.slideshow

import android.app.Activity
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.home.HomeFragment
import app.home.VideoFragment
import com.app.slideshow.ui.HomeActivity
import com.app.slideshow.ui.language.MultiLanguageActivity
import com.google.android.material.tabs.TabLayout
import com.octool.slideshow.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Issue 2, the start: the launcher's tap, the splash, then the language screen or Home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {

    @Before
    fun setUp() = Host.start()

    @After
    fun tearDown() = Host.close()

    /** The launcher's tap; the splash runs out and the screen it asks for opens. */
    private fun launch(): Activity {
        Host.launch()
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS)
        return Host.follow()!!
    }

    /** A first launch: the splash, then the first-run language screen. */
    @Test
    fun firstLaunchOpensTheLanguageScreen() {
        assertTrue(launch() is MultiLanguageActivity)
    }

    /**
     * A first launch confirmed on the language screen reaches Home; the person closes the app and
     * launches it again: the splash, then Home with its drafts and videos tabs.
     */
    @Test
    fun laterLaunchOpensHomeWithBothTabs() {
        val language = launch()
        language.findViewById<View>(R.id.ku).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(Host.follow() is HomeActivity)
        Host.close()

        val home = launch()
        assertTrue(home is HomeActivity)
        val tabs = home.findViewById<TabLayout>(R.id.j9)
        assertEquals(listOf(home.getString(R.string.kk), home.getString(R.string.ll)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(1)!!.select()
        Host.idle()
        assertEquals(1, home.findViewById<ViewPager>(R.id.j_).currentItem)
        val fragments = (home as HomeActivity).supportFragmentManager.fragments
        assertTrue(fragments.any { it is HomeFragment })
        assertTrue(fragments.single { it is VideoFragment }.isResumed)
    }
}
