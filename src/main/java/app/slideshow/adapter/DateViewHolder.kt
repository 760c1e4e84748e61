/*
 * Exposes a date-added list row through MediaItemView: only the header text view is supplied, and
 * the duration and count views return null.
 */
package app.slideshow.adapter

import android.view.ViewGroup
import app.slideshow.databinding.DateAddedItemBinding

class DateViewHolder(private val binding: DateAddedItemBinding) :MediaItemView {
    override val root: ViewGroup = binding.root
    private val dateLabel = binding.dateAddedLabel
    fun getBinding() = binding
    override fun getHeaderText()= dateLabel
    override fun getDurationView() = null
    override fun getCountView() = null
}
