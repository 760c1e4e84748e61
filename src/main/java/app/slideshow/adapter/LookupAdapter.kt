/*
 * Lists one thumbnail per lookup type, each showing the same image through that type's colour
 * lookup table, and reports the type the user taps. The constructor fills the rows from
 * Utils.lookupDataList with firstPath. setImagePath later points every row at a new image.
 * selectLookup or a tap moves the single highlighted row, and each of these changes redraws all
 * rows. Thumbnails are not cached, so every bind decodes the image and the table asset again and
 * renders a fresh filtered bitmap.
 */
package app.slideshow.adapter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import app.media.LookupItem
import com.app.slideshow.application.MainApp
import app.slideshow.databinding.LookupItemBinding
import com.app.slideshow.utils.Utils
import app.ui.list.BaseAdapter
import app.ui.list.ItemViewHolder
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter
import utils.AdViewUtils

@SuppressLint("NotifyDataSetChanged")
class LookupAdapter(
    private val firstPath: String,
    private val onSelectLookUp: (Utils.LookupType) -> Unit,
) :
    BaseAdapter<LookupItem>() {
    private var bitmaps: ArrayList<Bitmap>? = null
    /**
     * Row that shows the highlight stroke; it stays -1 until a tap or selectLookup picks one, so
     * at first no row is highlighted.
     */
    var selectedIndex = -1
    var lastBoundPath = ""

    init {
        Utils.lookupDataList.forEach {
            mItemList.add(LookupItem(firstPath, it))
        }
        notifyDataSetChanged()
    }


    /**
     * Loads the table from the lut asset named after the type and renders the row's image through
     * a GPUImage lookup filter. It then recycles the table bitmap, which is not reused after the
     * filtered copy exists.
     */
    private fun applyLookup(item: LookupItem): Bitmap {
        //get bitmap file from asset folder
        val bitmapLut = Utils.getBitmapFromAsset("lut/${item.type}.webp")
        val context = MainApp.getApplicationContext()
        val gpuImage = GPUImage(context)
        gpuImage.setImage(Utils.getBitmapFromFilePath(item.path))
        val lookUpFilter: GPUImageTwoInputFilter = GPUImageLookupFilter()
        lookUpFilter.setBitmap(bitmapLut)
        gpuImage.setFilter(lookUpFilter)
        val bitmapFilter = gpuImage.getBitmapWithFilterApplied()
        bitmapLut.recycle()
        return bitmapFilter
    }

    fun setImagePath(path: String) {
        mItemList.forEach {
            it.path = path
        }
        notifyDataSetChanged()
    }

    /**
     * Highlights the first row whose type matches; an unknown type leaves both the selection and
     * the display unchanged.
     */
    fun selectLookup(lookupType: Utils.LookupType) {
        for (i in 0 until mItemList.size) {
            val item = mItemList[i]
            if (lookupType == item.type) {
                selectedIndex = i
                notifyDataSetChanged()
                break
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val binding = LookupItemBinding.bind(holder.itemView)
        val item = mItemList[position]
        // Refreshing every row after a tap clears the stroke from the previously selected row.
        binding.root.setOnClickListener {
            selectedIndex = position
            onSelectLookUp(item.type)
            notifyDataSetChanged()
        }

        if (selectedIndex == position) {
            AdViewUtils.show(binding.strokeBg)
        } else {
            AdViewUtils.hide(binding.strokeBg)
        }

        lastBoundPath = item.path
        binding.imageThumb.setImageBitmap(applyLookup(item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LookupItemBinding.inflate(inflater, parent, false)
        return ItemViewHolder(binding.root)
    }
}
