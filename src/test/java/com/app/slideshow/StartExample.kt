package com.app.slideshow

import android.app.Activity
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.app.slideshow.ui.splash.SplashActivity
import com.octool.slideshow.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The start: Robolectric hosts the app as a device would. MainApp comes from the manifest, the
 * launcher activity starts and the splash runs out. A first launch reaches the language screen,
 * where the person confirms a language and reaches Home; a later launch goes straight to Home.
 * Each screen reached is printed, and saved as a PNG under target/screens/ where Robolectric's native
 * graphics run (x86_64 Linux: the pom's start-screens profile turns them on).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartExample {

    @Test
    fun start() {
        Host.start()
        val language = launch("first-launch")
        language.findViewById<TextView>(R.id.ku).performClick()
        ShadowLooper.idleMainLooper()
        showHome(Host.follow()!!, "first-launch")
        showHome(launch("later-launch"), "later-launch")
    }

    /** Starts the launcher activity, lets the splash run out and shows the screen it opens. */
    private fun launch(name: String): Activity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show(splash, "$name-1-splash")
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS)
        val screen = Host.follow()!!
        show(screen, "$name-2-${screen.javaClass.simpleName}")
        return screen
    }

    private fun showHome(home: Activity, name: String) {
        show(home, "$name-3-${home.javaClass.simpleName}-drafts")
        home.findViewById<ViewPager>(R.id.j_).currentItem = 1
        ShadowLooper.idleMainLooper()
        show(home, "$name-4-${home.javaClass.simpleName}-videos")
    }

    private fun show(activity: Activity, name: String) {
        println("Screen: ${activity.javaClass.simpleName}" + if (Host.save(activity, name)) " ($name.png)" else "")
    }
}
