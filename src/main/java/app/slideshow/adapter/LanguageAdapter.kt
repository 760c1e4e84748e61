/*
 * Shows a list of languages, marks the selected entry with a visible image and orange text, and
 * passes each tapped entry to an optional listener. A new list replaces the shown items only when
 * its hash differs from the last stored one, and then the whole list is redrawn.
 */
package app.slideshow.adapter

import android.graphics.Color
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.slideshow.models.LanguageData
import app.slideshow.databinding.LanguageItemBinding
import utils.AdViewUtils
import app.ui.list.BaseAdapter
import app.ui.list.ItemViewHolder
import com.app.slideshow.base.BaseActivity

class LanguageAdapter(private val activity: BaseActivity) : BaseAdapter<LanguageData>() {
    /**
     * Hash of the last accepted list, which setItemList compares against to skip redundant
     * refreshes.
     */
    private var itemsHash: Int = mItemList.hashCode()

    var listener: ((LanguageData) -> Unit)? = null

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // A position past the end of the list leaves the row untouched instead of throwing.
        val content = mItemList.getOrNull(position) ?: return
        val itemBinding = LanguageItemBinding.bind(holder.itemView)
        itemBinding.languageText.text = content.name

        val img = itemBinding.imgLanguageImg
        // Both branches set visibility and color because recycled rows keep the values from their
        // previous item.
        if (content.isSelected) {
            AdViewUtils.show(img)
            itemBinding.languageText.setTextColor(Color.parseColor("#FE7001"))
        } else {
            AdViewUtils.hide(img)
            itemBinding.languageText.setTextColor(Color.parseColor("#FFFFFF"))
        }

        itemBinding.root.setOnClickListener { v ->
            handleLanguageClick(
                content,
                v
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layout = LanguageItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ItemViewHolder(layout.root)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setItemList(newList: ArrayList<LanguageData>) {
        // The list hash is built from each element's hashCode, so a list whose elements hash the
        // same as before is ignored and nothing is redrawn.
        val toNewList = newList.clone() as ArrayList<LanguageData>
        if (toNewList.hashCode() != itemsHash) {
            itemsHash = toNewList.hashCode()
            mItemList.clear()
            mItemList.addAll(toNewList)
            notifyDataSetChanged()
        }
    }

    private fun handleLanguageClick(
        languageStr: LanguageData,
        v: View?
    ) {
        listener?.invoke(languageStr)
    }
}
