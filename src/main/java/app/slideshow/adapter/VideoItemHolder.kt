/*
 * Adapts a video row's binding to GalleryHolder. Duration, thumbnail, menu button, checkbox, name
 * and time map to binding views. Only dateView is null, so code shared with date rows must check
 * it.
 */
package app.slideshow.adapter

import android.view.ViewGroup
import app.slideshow.databinding.VideoItemBinding

class VideoItemHolder(val binding: VideoItemBinding) : GalleryHolder {
    override val root: ViewGroup get() = binding.root
    override val durationView get() = binding.durationLabel
    override val thumbView get() = binding.imageThumb
    override val moreButton get() = binding.icOpenMenu
    override val selectView get() = binding.checkboxView
    override val checkBox get() = binding.checkbox
    override val nameView get() = binding.videoFileName
    override val timeView get() = binding.videoDate
    override val dateView = null
}
