/*
 * Common face of row holders: the root, plus header text, duration and counting thumbnail views,
 * each of which may be absent.
 */
package app.slideshow.adapter

import android.view.ViewGroup
import android.widget.TextView
import com.app.slideshow.custom_view.custom_imageshow.ImageViewWithNumberCount

interface MediaItemView {
    val root: ViewGroup
    fun getHeaderText(): TextView?
    fun getDurationView(): TextView?
    fun getCountView(): ImageViewWithNumberCount?
}
