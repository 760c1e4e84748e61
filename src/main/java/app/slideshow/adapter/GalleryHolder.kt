/*
 * Shared view slots for header and item rows; all but root are nullable and GalleryAdapter reaches
 * them only through safe calls.
 */
package app.slideshow.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

interface GalleryHolder {
    val root: ViewGroup
    val nameView: TextView?
    val dateView: TextView?
    val durationView: TextView?
    val timeView: TextView?
    val checkBox: ImageView?
    val thumbView: ImageView?
    val moreButton: ImageView?
    val selectView: View?

}
