/*
 * Shows slide thumbnails and draws a stroke around the row at selectedPosition. A tap or
 * selectAndGetLookupType moves selectedPosition, passes the item to the base adapter's
 * setSelectedItem, and rebinds every row. Only the tap path reports the item and its position to
 * onSelectImage. setLookupType writes to getCurrentItem(), so it edits whichever item the base
 * class treats as current.
 */
package app.slideshow.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.slideshow.databinding.ImagePreviewItemBinding
import app.ui.list.BaseAdapter
import app.ui.list.ItemViewHolder
import com.app.slideshow.custom_view.custom_imageshow.ImageSlideData
import com.app.slideshow.utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import extensions.hideStroke
import extensions.showStroke

class ImageSlideAdapter(
    private val onSelectImage: (ImageSlideData, Int) -> Unit
) : BaseAdapter<ImageSlideData>() {

    private var selectedPosition: Int = -1 // No selection by default

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binder =
            ImagePreviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binder.root)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ItemViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val binder = ImagePreviewItemBinding.bind(holder.itemView)
        val model = mItemList[position]

        // The listener keeps the position it was bound with, which stays valid because each
        // selection change rebinds all rows.
        binder.root.setOnClickListener {
            onItemClick(model, position, it)
        }

        if (position == selectedPosition) binder.strokeBg.showStroke() else binder.strokeBg.hideStroke()

        // RequestOptions.override(int) sets width and height to one size, 64 times the density
        // value; a density of 2.0 gives 128 px.
        Glide.with(binder.root.context).load(model.fromImagePath)
            .apply(RequestOptions().override((Utils.density(binder.root.context) * 64).toInt()))
            .into(binder.imagePreview)
    }

    private fun onItemClick(item: ImageSlideData, position: Int, view: View) {
        setSelectedItem(item)
        selectedPosition = position
        onSelectImage.invoke(item, selectedPosition)
        notifyDataSetChanged()
    }


    /**
     * Select and get selected item's lookUpFilter
     */

    @SuppressLint("NotifyDataSetChanged")
    fun selectAndGetLookupType(position: Int): Utils.LookupType {
        // Out-of-range positions leave the selection unchanged and return LookupType.NONE.
        if (position >= 0 && position < mItemList.size) {
            selectedPosition = position
            setSelectedItem(mItemList[selectedPosition])
            notifyDataSetChanged()
            return mItemList[selectedPosition].lookupType
        }
        return Utils.LookupType.NONE
    }

    fun setLookupType(lookupType: Utils.LookupType) {
        // The safe call makes this do nothing when there is no current item.
        getCurrentItem()?.lookupType = lookupType
    }
}
