/*
 * Lists bit-rate options as rows and outlines the selected row with a stroke. Tapping a row's text
 * runs updateSelection to mark the chosen item and redraw the whole list, then reports the item
 * through onItemSelected. Outside callers can use updateSelection on its own to set the selection
 * without firing the callback.
 */
package app.slideshow.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.media.BitRateModel
import app.slideshow.databinding.FrameOptionBinding
import app.ui.list.BaseAdapter
import app.ui.list.ItemViewHolder
import extensions.setStrokeVisible

class BitRateAdapter : BaseAdapter<BitRateModel>() {
    var onItemSelected: ((BitRateModel) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binder =
            FrameOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binder.root)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val binding = FrameOptionBinding.bind(holder.itemView)
        val model = mItemList[position]

        binding.textBitRare.text = model.title
        binding.textSize.text = model.subtitle
        binding.framesStrokeBg.setStrokeVisible(model.isSelected)

        // Only the bit-rate text view takes the click, so taps elsewhere on the row do nothing.
        binding.bitRareText.setOnClickListener { view ->
            onItemClick(model, view)
        }

    }

    private fun onItemClick(item: BitRateModel, view: View) {
        updateSelection(item)
        onItemSelected?.invoke(item)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelection(bitRareModel: BitRateModel) {
        // Matches by id rather than by object, so every item sharing the chosen id becomes
        // selected and all others are cleared.
        mItemList.forEach { it.isSelected = it.id == bitRareModel.id }
        notifyDataSetChanged()
    }
}
