/*
 * Turns a list of image paths into items, each given a random transition, and shows them as
 * thumbnails with a stroke around the selected one. Selection is single: a tap or selectPosition
 * clears every flag, sets one, and rebinds all rows. Only a tap reports the position through
 * onItemSelected. clearSelection by itself does not notify, so callers must refresh afterwards.
 */
package app.slideshow.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.media.ImageItemModel
import app.slideshow.databinding.ImagePreviewItemBinding
import app.ui.list.BaseAdapter
import app.ui.list.ItemViewHolder
import com.app.slideshow.utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import extensions.hideStroke
import extensions.showStroke
import transition.TransitionInfo

class SelectableImageAdapter : BaseAdapter<ImageItemModel>() {
    var onItemSelected: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding =
            ImagePreviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding.root)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val binder = ImagePreviewItemBinding.bind(holder.itemView)
        val model = mItemList[position]
        // Thumbnail edge in pixels, 64 times the density value; a density of 3.0 gives 192.
        val size = Utils.density(binder.root.context) * 64

        if (model.isSelected) binder.strokeBg.showStroke() else binder.strokeBg.hideStroke()

        Glide.with(binder.root.context).load(model.path)
            .apply(RequestOptions().override(size.toInt()))
            .into(binder.imagePreview)

        binder.root.setOnClickListener {
            onItemClick(model, position, it)
        }
    }

    private fun onItemClick(item: ImageItemModel, position: Int, view: View) {
        clearSelection()
        item.isSelected = true
        notifyDataSetChanged()
        // The callback runs after the rebind request, so listeners see the new flags already set.
        onItemSelected?.invoke(position)
    }

    fun clearSelection() {
        mItemList.forEach { it.isSelected = false }
    }

    fun getItem(position: Int) = mItemList[position]

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(arrayList: ArrayList<String>) {
        mItemList.clear()
        // Notifying right after clearing shows the list as empty before it is refilled and
        // notified again below.
        notifyDataSetChanged()
        arrayList.forEach {
            mItemList.add(
                ImageItemModel(
                    it,
                    defaultTransition(),
                )
            )
        }
        notifyDataSetChanged()
    }

    private fun defaultTransition(): TransitionInfo {
        // Each item draws its own type from all TransitionType entries, so several items can get
        // the same transition.
        val randomTran = Utils.TransitionType.entries.toTypedArray().random()
        // Falls back to a default TransitionInfo when no transition is found for the drawn type.
        return Utils.getTransitionByType(randomTran) ?: TransitionInfo()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectPosition(position: Int) {
        // Out-of-range positions are ignored and the current selection stays.
        if (position >= 0 && position < mItemList.size) {
            clearSelection()
            mItemList[position].isSelected = true
            notifyDataSetChanged()
        }
    }
}
