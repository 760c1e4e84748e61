package com.app.slideshow.ads

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import app.ads.AdClickTracker
import app.ads.AppOpenAdManager
import app.home.HomeFragment
import com.app.slideshow.Host
import com.app.slideshow.ui.HomeActivity
import com.app.slideshow.ui.language.MultiLanguageActivity
import com.app.slideshow.ui.openad.OpenAdActivity
import com.app.slideshow.ui.pick_media.PickMediaActivity
import com.google.android.gms.ads.nativead.NativeAdView
import com.octool.slideshow.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Issue 11 (job 19): the app-open ad at the splash and on each return to the app, with its rules,
 * the interstitial before the picker, and the native ads in the screens' ad frames.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = [Host.OWN_PROCESS])
class AdsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The host's part, and the click tracker as a new process has it. */
    @Before
    fun setUp() {
        Host.start(newProcess = true)
        AdClickTracker.setLastClickTime(0L)
        AdClickTracker.setSkipNextOpenAd(false)
    }

    @After
    fun tearDown() = Host.close()

    private fun started() = generateSequence { shadowOf(app).nextStartedActivity }.toList()
    private fun openAds() = started().count { it.component?.className == OpenAdActivity::class.java.name }

    /** A first launch as a person makes it: the splash runs out, the language screen is confirmed. */
    private fun languageScreen(): MultiLanguageActivity {
        Host.launch()
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS)
        return Host.follow() as MultiLanguageActivity
    }
    private fun home(language: MultiLanguageActivity = languageScreen()): HomeActivity {
        language.findViewById<View>(R.id.ku).performClick()
        ShadowLooper.idleMainLooper()
        return Host.follow() as HomeActivity
    }
    private fun drafts(home: HomeActivity) = home.supportFragmentManager.fragments.first { it is HomeFragment }.requireView()

    /** The person switches to another app (or the home screen) and back. */
    private fun leaveAndReturn() {
        Host.background()
        Host.foreground()
    }

    /** The splash waits for the app-open ad, shows it, and asks for the next screen when it is dismissed. */
    @Test
    fun splashShowsTheOpenAdThenOpensTheNextScreen() {
        val begin = SystemClock.uptimeMillis()
        Host.launch(idle = false)
        var adReady = false
        var steps = 0
        while (shadowOf(app).peekNextStartedActivity() == null && steps++ < 1000) {
            adReady = adReady || AppOpenAdManager.isAdLoaded()
            shadowOf(Looper.getMainLooper()).runOneTask()
        }
        assertTrue("the splash had the ad", adReady)
        assertFalse("the ad was shown and dismissed first", AppOpenAdManager.isAdLoaded())
        assertTrue("no wait for the time-out", SystemClock.uptimeMillis() - begin < 7000)
        Host.idle()
        assertEquals("no open ad over the splash", listOf(MultiLanguageActivity::class.java.name), started().map { it.component?.className })
    }

    /** Back in the app: OpenAdActivity shows the ad, finishes when it is dismissed, and Home is back. */
    @Test
    fun returnToTheAppShowsTheOpenAd() {
        val home = home()
        leaveAndReturn()
        val openAd = Host.follow(idle = false) as OpenAdActivity
        assertFalse("the ad is showing", openAd.isFinishing)
        Host.idle()
        assertTrue(openAd.isDestroyed)
        assertTrue(home.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
    }

    /** About's privacy link leaves the app for the browser; coming back within 60 s shows no ad. */
    @Test
    fun noOpenAdOnReturnFromThePrivacyLink() {
        home().findViewById<View>(R.id.qb).performClick()
        val about = Host.follow()!!
        about.findViewById<LinearLayout>(R.id.s).getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(Intent.ACTION_VIEW, started().single().action)
        leaveAndReturn()
        assertEquals(0, openAds())
    }

    /** Leaving for the app's system settings holds back the next open ad only. */
    @Test
    fun skipFlagHoldsBackOneOpenAd() {
        val home = home()
        home.openAppSettings(home)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started().single().action)
        leaveAndReturn()
        assertEquals(0, openAds())
        leaveAndReturn()
        assertEquals(1, openAds())
    }

    /** No network, no open ad. */
    @Test
    fun noOpenAdOffline() {
        home()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        leaveAndReturn()
        assertEquals(0, openAds())
    }

    /** The language screen's and the drafts tab's ad frames show the native ad's headline. */
    @Test
    fun nativeAdsInTheLanguageScreenAndTheDraftsTab() {
        val language = languageScreen()
        assertHeadlineShown(language.findViewById(R.id.bi))
        val home = home(language)
        assertHeadlineShown(drafts(home).findViewById(R.id.bi))
    }

    private fun assertHeadlineShown(frame: FrameLayout) {
        val ad = frame.getChildAt(0) as NativeAdView
        val headline = ad.headlineView as TextView
        assertEquals(ad.nativeAd!!.headline, headline.text.toString())
        assertTrue(headline.isShown)
    }
}
