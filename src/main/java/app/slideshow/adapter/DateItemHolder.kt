/*
 * Adapts a date-header row to GalleryHolder. Only root and dateView come from the binding; every
 * other view slot is null, so callers must null-check them.
 */
package app.slideshow.adapter

import android.view.ViewGroup
import app.slideshow.databinding.DateAddedBinding

class DateItemHolder(val binding: DateAddedBinding) : GalleryHolder {
    override val root: ViewGroup get() = binding.root
    override val dateView get() = binding.dateAddedLabel
    override val durationView = null
    override val thumbView = null
    override val moreButton = null
    override val selectView = null
    override val checkBox = null
    override val nameView = null
    override val timeView = null
}
