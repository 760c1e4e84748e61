package timeformat

import com.app.slideshow.utils.Utils

/**
 * Time labels of the video controller.
 */
object TimeFormatter {
    /** Whole seconds as "mm:ss", or "h:mm:ss" from one hour on. */
    @JvmStatic
    fun format(seconds: Int): String {
        return Utils.convertSecToTimeString(seconds)
    }
}
