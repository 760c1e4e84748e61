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

    /** The same as show: the name some callers use. */
    @JvmStatic
    fun visible(v: View?) = show(v)

    /** The same as hide: the name some callers use. */
    @JvmStatic
    fun gone(v: View?) = hide(v)

    /** Hides the view but keeps its space. */
    @JvmStatic
    fun invisible(v: View?) {
        v?.visibility = View.INVISIBLE
    }
}
