/*
 * Wraps a header or media row binding in its holder, which MediaListAdapter reads as a
 * MediaItemView.
 */
package app.slideshow.adapter

import app.slideshow.databinding.DateAddedItemBinding
import app.slideshow.databinding.DurationItemBinding

fun DateAddedItemBinding.asHeaderHolder(): DateViewHolder = DateViewHolder(this)

fun DurationItemBinding.asMediaHolder(): MediaViewHolder = MediaViewHolder(this)
