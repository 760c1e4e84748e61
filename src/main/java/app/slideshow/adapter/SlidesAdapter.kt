/*
 * Shows saved slideshows as cards with a rounded, centre-cropped thumbnail, a name, a duration and
 * a date, and passes item taps and menu-icon taps to the optional onItemClick and onMenuClick
 * callbacks. The list lives in BaseAdapter's itemList. setItemList replaces the whole list, while
 * removeItemById and renameItemById edit one entry and send a precise change notice, so only that
 * row updates.
 */
package app.slideshow.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.slideshow.application.MainApp
import com.app.slideshow.models.SlidesData
import com.app.slideshow.utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.octool.slideshow.R
import app.slideshow.databinding.SlideItemBinding
import app.ui.list.BaseAdapter
import app.ui.list.ItemViewHolder

class SlidesAdapter : BaseAdapter<SlidesData>() {
    var onMenuClick: ((View, SlidesData) -> Unit)? = null
    var onItemClick: ((SlidesData) -> Unit)? = null

    @SuppressLint("DefaultLocale", "CheckResult")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The holder only wraps the inflated root, so the binding is recreated from that view on
        // every bind.
        val viewDataBinding: SlideItemBinding = SlideItemBinding.bind(holder.itemView)
        val slide = itemList[position]


        viewDataBinding.root.context.apply {
            val height = 98
            // A 98 dp square converted to pixels: for example, density 2.0 gives 196, which
            // override then uses for both width and height.
            val imageThumbSize: Int = (height * Utils.density(this)).toInt()
            val request = Glide.with(viewDataBinding.root.context).load(slide.firstPicturePath)
                .placeholder(R.drawable.gv)
                .apply(RequestOptions().override(imageThumbSize))
            // Transformations are set on the same request that is then loaded into the thumbnail
            request.transform(CenterCrop(),
                RoundedCorners(MainApp.instance.resources.getDimension(R.dimen.et)
                    .toInt()))
            request.into(viewDataBinding.imageThumb)
        }

        viewDataBinding.root.setOnClickListener {
            handleItemClick(slide, it)
        }


        viewDataBinding.slideName.text = slide.slidesName
        viewDataBinding.apply {
            with(slideDurationLabel, {
                text =
                    Utils.convertSecToTimeString(slide.slideTime / 1000)
            })
            with(slideDateLabel, {
                text = getDateKey(slide.createTime)
            })

            icOpenMenu.setOnClickListener {
                handleMenuClick(viewDataBinding, slide, it)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SlideItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root.run {
            ItemViewHolder(this)
        }

    private fun handleItemClick(item: SlidesData, view: View) {
        onItemClick?.invoke(item)
    }

    private fun handleMenuClick(binding: SlideItemBinding, item: SlidesData, view: View) {
        onMenuClick?.invoke(binding.icOpenMenu, item)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setItemList(arrayList: ArrayList<SlidesData>) {
        itemList.clear()
        itemList.addAll(arrayList)
        notifyDataSetChanged()
    }

    /**
     * Counts slideshows whose slides list holds at least one entry; an empty itemList gives 0.
     */
    fun countNonEmptySlides(): Int {
        var count = 0
        for (slide in itemList) {
            if (slide.slides.size > 0) {
                count += 1
            }
        }
        return count
    }

    fun removeItemById(id: Long){
        // Only the first entry with a matching id is removed. Returning straight after removeAt
        // ends the iteration before the iterator advances over the shrunk list. An unknown id
        // changes nothing.
        itemList.forEachIndexed { index, item ->
            if (item.id == id) {
                itemList.removeAt(index)
                notifyItemRemoved(index)
                return
            }
        }
    }

    fun renameItemById(id: Long, name: String){
        // Changes the name in place on the first match and then rebinds just that row; an unknown
        // id does nothing.
        itemList.forEachIndexed { index, item ->
            if (item.id == id) {
                item.slidesName = name
                notifyItemChanged(index)
                return
            }
        }
    }

}
