package utils

import android.view.View

/**
 * The app's one set of view show/hide helpers. A null view is ignored.
 */
object AdViewUtils {
    /** Makes the view visible. */
    @JvmStatic
    fun show(v: View?) {
        v?.visibility = View.VISIBLE
    }

    /** Hides the view and frees its space (GONE). */
    @JvmStatic
    fun hide(v: View?) {
        v?.visibility = View.GONE
    }

    @JvmStatic
    fun visible(v: View?) {
        v?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun gone(v: View?) {
        v?.visibility = View.GONE
    }

    /** Hides the view but keeps its space. */
    @JvmStatic
    fun invisible(v: View?) {
        v?.visibility = View.INVISIBLE
    }
}
