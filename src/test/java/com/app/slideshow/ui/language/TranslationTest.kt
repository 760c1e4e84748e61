/*
 * Drives a first run the way a new user would: the splash runs out, the language screen's
 * "Español" row is tapped and confirmed, and the test follows to Home. It then gathers Home's
 * visible texts and compares them in order with the Spanish expected list. The texts helper walks
 * the tab bar's view tree to collect the tab titles.
 */
package com.app.slideshow.ui.language

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.slideshow.Host
import com.app.slideshow.ui.HomeActivity
import com.app.slideshow.ui.splash.SplashActivity
import com.octool.slideshow.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Issue 13: a new user picks Spanish on the first-run screen and confirms; Home shows its tab titles,
 * header and button in Spanish.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TranslationTest {
    private val name = "Español"
    private val expected = listOf("Diapositivas", "Vídeos", "Mis diapositivas", "Crear presentación")

    /**
     * Walks the tree depth-first, children in index order, so texts come out in layout order;
     * empty texts are dropped and non-text views add nothing. A group holding an empty TextView
     * and one reading "Vídeos" gives ["Vídeos"].
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun homeIsInTheChosenLanguage() {
        Host.start()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS)
        val screen = Host.follow() as MultiLanguageActivity
        val list = screen.findViewById<RecyclerView>(R.id.kv)
        // Only the list's attached children are searched, so a row scrolled out of view gives
        // null.
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.kw).text == name }
        // Scrolls by one list height; if the row is still not attached, the !! below throws.
        if (row() == null) list.scrollBy(0, list.height) // the lower rows are below the fold
        row()!!.performClick()
        ShadowLooper.idleMainLooper()
        screen.findViewById<View>(R.id.ku).performClick()
        ShadowLooper.idleMainLooper()

        val home: Activity = Host.follow()!!
        assertTrue(home is HomeActivity)
        // The tab texts come first, then pp and so, matching expected's order.
        val shown = texts(home.findViewById(R.id.j9)) +
            home.findViewById<TextView>(R.id.pp).text.toString() +
            home.findViewById<TextView>(R.id.so).text.toString()
        assertEquals(expected, shown)
    }
}
