package com.app.slideshow.ui.language

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.slideshow.Host
import com.app.slideshow.ui.HomeActivity
import com.app.slideshow.ui.setting.AboutActivity
import com.app.slideshow.ui.splash.SplashActivity
import com.blankj.utilcode.util.Utils
import com.octool.slideshow.R
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Jobs 2-4: the first-run language choice, About, and the language setting reached from About. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LanguageTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val storedLanguage get() = MMKV.defaultMMKV().decodeString("mmkv_b92738f03c016fb8")
    private val appLanguage get() = app.resources.configuration.locales[0].language

    /**
     * The host's part: Host.start(), and what utilcodex's own startup provider (in its AAR's
     * manifest, which no merger adds here) does on a device: Utils.init with this run's app, so
     * that LanguageUtils changes this app's configuration, not the one of an earlier test.
     */
    @Before
    fun setUp() {
        Host.start()
        Utils.init(app)
    }

    /** Every row of the list, laid out on a screen tall enough for all of them. */
    private fun rows(screen: Activity) = screen.findViewById<RecyclerView>(R.id.kv).let { list ->
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 8000)
        (0 until list.childCount).map { list.getChildAt(it) }
    }
    private fun names(screen: Activity) = rows(screen).map { it.findViewById<TextView>(R.id.kw).text.toString() }
    private fun selected(screen: Activity) = rows(screen)
        .filter { it.findViewById<View>(R.id.kc).visibility == View.VISIBLE }
        .map { it.findViewById<TextView>(R.id.kw).text.toString() }
    private fun tap(screen: Activity, name: String) {
        rows(screen).first { it.findViewById<TextView>(R.id.kw).text == name }.performClick()
        ShadowLooper.idleMainLooper()
    }
    private fun confirm(screen: Activity) {
        screen.findViewById<View>(R.id.ku).performClick()
        ShadowLooper.idleMainLooper()
    }
    /** Home's settings button, and About built from the intent it started. */
    private fun openAbout(): ActivityController<AboutActivity> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        home.findViewById<View>(R.id.qb).performClick()
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val intent = started.single { it.component?.className == AboutActivity::class.java.name }
        return Robolectric.buildActivity(AboutActivity::class.java, intent).setup()
    }

    /** Job 2: a first launch on a French device lists French first and selected; Spanish is chosen. */
    @Test
    @Config(qualifiers = "fr-w360dp-h640dp-xhdpi")
    fun firstLaunchChoosesLanguage() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS)
        val screen = Host.follow() as MultiLanguageActivity
        val order = listOf(R.string.fz, R.string.fw, R.string.fx, R.string.fy, R.string.g2, R.string.g0, R.string.g1, R.string.g3)
        assertEquals(order.map { screen.getString(it) }, names(screen))
        assertEquals(listOf(screen.getString(R.string.fz)), selected(screen))

        tap(screen, screen.getString(R.string.fy))
        assertEquals(listOf(screen.getString(R.string.fy)), selected(screen))
        confirm(screen)
        assertEquals("es", storedLanguage)
        assertEquals("es", appLanguage)
        // LanguageUtils may also recreate the finishing language screen; Home is what it opens.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == HomeActivity::class.java.name })
        val setting = Robolectric.buildActivity(MultiLanguageSettingActivity::class.java).setup().get()
        assertEquals(listOf(setting.getString(R.string.languageEsStr)), selected(setting))
    }

    /** A device language the app doesn't offer: English once, first and selected; confirming keeps it. */
    @Test
    @Config(qualifiers = "de-w360dp-h640dp-xhdpi")
    fun unofferedDeviceLanguageFallsBackToEnglish() {
        val screen = Robolectric.buildActivity(MultiLanguageActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val english = screen.getString(R.string.fx)
        assertEquals(8, names(screen).size)
        assertEquals(english, names(screen)[0])
        assertEquals(1, names(screen).count { it == english })
        assertEquals(listOf(english), selected(screen))
        confirm(screen)
        assertEquals("en", storedLanguage)
        assertEquals("en", appLanguage)
    }

    /** Job 4: About from Home's settings button: four rows; the privacy row opens its link. */
    @Test
    fun aboutShowsItsRows() {
        val about = openAbout().get()
        val list = about.findViewById<LinearLayout>(R.id.s)
        fun labels() = (0 until list.childCount).map { (list.getChildAt(it).findViewById<TextView>(R.id.r)).text.toString() }
        val expected = listOf(
            about.getString(R.string.jd), about.getString(R.string.l8), about.getString(R.string.fv),
            about.getString(R.string.lk, "1.0.4")
        )
        assertEquals(expected, labels())
        list.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        val link = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://legal.example/privacy-policy", link.dataString)
    }

    /** Links nothing can open show the toast; rows are rebuilt, not added again, on return. */
    @Test
    fun aboutLinkWithoutViewerAndReturn() {
        val about = openAbout()
        val list = about.get().findViewById<LinearLayout>(R.id.s)
        shadowOf(app).checkActivities(true)
        list.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(about.get().getString(R.string.ih), ShadowToast.getTextOfLatestToast())
        about.pause().stop().restart().start().resume()
        assertEquals(4, list.childCount)
    }

    /**
     * Job 3: About's language row opens the setting screen, the device's language marked while
     * none is chosen; French is chosen, Home comes back, and the screen marks French next time.
     */
    @Test
    fun settingChangesLanguage() {
        val about = openAbout().get()
        about.findViewById<LinearLayout>(R.id.s).getChildAt(2).performClick()
        val screen = Host.follow() as MultiLanguageSettingActivity
        assertEquals(listOf(screen.getString(R.string.languageEnStr)), selected(screen))
        tap(screen, screen.getString(R.string.languageFrStr))
        assertEquals(listOf(screen.getString(R.string.languageFrStr)), selected(screen))
        confirm(screen)
        assertEquals("fr", storedLanguage)
        assertEquals("fr", appLanguage)
        assertTrue(Host.follow() is HomeActivity)
        val again = Robolectric.buildActivity(MultiLanguageSettingActivity::class.java).setup().get()
        assertEquals(listOf(again.getString(R.string.languageFrStr)), selected(again))
    }
}
