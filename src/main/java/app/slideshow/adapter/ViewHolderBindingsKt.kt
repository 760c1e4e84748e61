/*
 * Each call wraps the binding in a new holder of the right kind; GalleryAdapter.bindItemView
 * chooses which by view type.
 */
package app.slideshow.adapter

import app.slideshow.databinding.DateAddedBinding
import app.slideshow.databinding.VideoItemBinding

fun VideoItemBinding.bindItemHolder(): VideoItemHolder {
    return VideoItemHolder(this)
}

fun DateAddedBinding.bindHeaderHolder(): DateItemHolder {
    return DateItemHolder(this)
}
