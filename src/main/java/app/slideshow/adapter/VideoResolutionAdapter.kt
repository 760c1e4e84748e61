/*
 * Lists output resolutions and outlines the selected row with a stroke. Tapping the text runs
 * updateSelection, then clears the isSelected flag of every bit rate in the tapped item, then
 * reports it through onItemSelected. Calling updateSelection directly changes only the resolution
 * marks and leaves bit-rate flags unchanged.
 */
package app.slideshow.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.media.VideoSaveDataModel
import app.slideshow.databinding.ResolutionItemBinding
import app.ui.list.BaseAdapter
import app.ui.list.ItemViewHolder
import extensions.setStrokeVisible

class VideoResolutionAdapter : BaseAdapter<VideoSaveDataModel>() {
    var onItemSelected: ((VideoSaveDataModel) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binder =
            ResolutionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binder.root)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val binding = ResolutionItemBinding.bind(holder.itemView)
        val model = mItemList[position]

        binding.resolutionText.text = model.resolution
        binding.resolutionStrokeBg.setStrokeVisible(model.isSelected)

        binding.resolutionText.setOnClickListener {
            onItemClick(model, it)
        }

    }

    private fun onItemClick(item: VideoSaveDataModel, view: View) {
        updateSelection(item)
        // This runs before the callback, so the chosen resolution's bit rates reach the listener
        // with none selected.
        clearBitRateSelections(item)
        onItemSelected?.invoke(item)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelection(videoSaveDataModel: VideoSaveDataModel) {
        // Matches on the resolution string, so every item with an equal string becomes selected
        // and all others are cleared.
        mItemList.forEach { it.isSelected = it.resolution == videoSaveDataModel.resolution }
        notifyDataSetChanged()
    }

    private fun clearBitRateSelections(resolution: VideoSaveDataModel) {
        resolution.bitRates.forEach {
            it.isSelected = false
        }
    }
}
