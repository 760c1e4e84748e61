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
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Issue 13: a new user picks a language on the first-run screen and confirms; Home shows its tab
 * titles, header and button in that language. One run per language the screen offers.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class TranslationTest(private val name: String, private val expected: List<String>) {

    companion object {
        /** The row's name, then Home's texts: tabs (slides, videos), header, make-slideshow button. */
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun languages() = listOf(
            arrayOf("العربية", listOf("الشرائح", "الفيديوهات", "شرائحي", "إنشاء عرض شرائح")),
            arrayOf("Español", listOf("Diapositivas", "Vídeos", "Mis diapositivas", "Crear presentación")),
            arrayOf("Português", listOf("Apresentações", "Vídeos", "Minhas apresentações", "Criar apresentação")),
            arrayOf("Français", listOf("Diaporamas", "Vidéos", "Mes diaporamas", "Créer un diaporama")),
            arrayOf("हिन्दी", listOf("स्लाइड", "वीडियो", "मेरी स्लाइड", "स्लाइडशो बनाएँ")),
            arrayOf("Bahasa Indonesia", listOf("Slide", "Video", "Slide saya", "Buat tayangan slide")),
            arrayOf("ไทย", listOf("สไลด์", "วิดีโอ", "สไลด์ของฉัน", "สร้างสไลด์โชว์")),
        )
    }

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
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.kw).text == name }
        if (row() == null) list.scrollBy(0, list.height) // the lower rows are below the fold
        row()!!.performClick()
        ShadowLooper.idleMainLooper()
        screen.findViewById<View>(R.id.ku).performClick()
        ShadowLooper.idleMainLooper()

        val home: Activity = Host.follow()!!
        assertTrue(home is HomeActivity)
        val shown = texts(home.findViewById(R.id.j9)) +
            home.findViewById<TextView>(R.id.pp).text.toString() +
            home.findViewById<TextView>(R.id.so).text.toString()
        assertEquals(expected, shown)
    }
}
