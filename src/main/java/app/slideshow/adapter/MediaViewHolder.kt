/*
 * Exposes a media list row through MediaItemView, supplying its duration label and its media
 * thumbnail as the count view; the header text is null.
 */
package app.slideshow.adapter

import android.view.ViewGroup
import app.slideshow.databinding.DurationItemBinding

class MediaViewHolder(private val binding: DurationItemBinding) : MediaItemView {
    override val root : ViewGroup = binding.root
    private val thumbnail=binding.mediaThumb
    private val durationLabel = binding.durationLabel
    fun getBinding () = binding
    override fun getHeaderText() = null
    override fun getDurationView()= durationLabel
    override fun getCountView()= thumbnail
}
