/*
 * Shows one row per entry of TextStickerView.FONT_IDS, and the items are the indices themselves.
 * The same index therefore picks the font resource, its name in FONT_NAMES and the value sent to
 * the callback. The highlighted row is tracked here in selectedIndex and changes only on a tap.
 */
package app.slideshow.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.slideshow.progress.TextStickerView
import app.ui.list.BaseAdapter
import app.ui.list.ItemViewHolder

/**
 * The fonts of the text editor (TextStickerView.FONT_IDS), each name written in its own font. The
 * callback receives the index of the tapped font.
 */
class FontAdapter(val onFontSelected: (Int) -> Unit) : BaseAdapter<Int>() {

    /**
     * -1 marks no row as highlighted.
     */
    private var selectedIndex = -1

    init {
        // Indices 0 to 4 for the five fonts.
        setItemList(ArrayList(TextStickerView.FONT_IDS.indices.toList()))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val textView = TextView(parent.context)
        val density = parent.resources.displayMetrics.density
        textView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, (48 * density).toInt()
        )
        textView.gravity = Gravity.CENTER
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        return ItemViewHolder(textView)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val index = mItemList[position]
        val textView = holder.itemView as TextView
        textView.text = TextStickerView.FONT_NAMES[index]
        textView.typeface = try {
            ResourcesCompat.getFont(textView.context, TextStickerView.FONT_IDS[index])
        } catch (e: Exception) {
            null
        }
        textView.setTextColor(if (index == selectedIndex) Color.parseColor("#FE7001") else Color.WHITE)
        textView.setOnClickListener {
            // All rows are rebound so the previous highlight turns back to white.
            selectedIndex = index
            onFontSelected.invoke(index)
            notifyDataSetChanged()
        }
    }
}
