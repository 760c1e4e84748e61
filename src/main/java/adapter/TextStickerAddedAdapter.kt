/*
 * Shows the slideshow's text stickers as labels built in code, one per model in mItemList, with an
 * outline on each model that is in edit. The selection lives in the models themselves: selectItem
 * and addItem rewrite each model's edit flag. Every change rebinds all rows with
 * notifyDataSetChanged. Callers find a row's model through findByViewId, using the view id the
 * model carries, and keep the list in step with addItem, removeItem and clearItems.
 */
package adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.BaseAdapter
import app.ui.list.ItemViewHolder
import com.app.slideshow.models.TextStickerAddedDataModel

/**
 * The text stickers of the slideshow, one row each with its text; the row of the sticker being
 * edited is marked. A tap selects the sticker for editing.
 */
class TextStickerAddedAdapter(private val listener: OnItemClickListener) :
    BaseAdapter<TextStickerAddedDataModel>() {

    interface OnItemClickListener {
        fun onItemClick(textStickerAddedDataModel: TextStickerAddedDataModel)
    }

    /**
     * Rows are built in code, not inflated: 96×40 dp, 8 dp apart, one line ending in an ellipsis,
     * white 14 sp text. At density 2 that is 192×80 px with a 16 px margin.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val density = parent.resources.displayMetrics.density
        val textView = TextView(parent.context)
        val params = RecyclerView.LayoutParams((96 * density).toInt(), (40 * density).toInt())
        params.marginEnd = (8 * density).toInt()
        textView.layoutParams = params
        textView.gravity = Gravity.CENTER
        textView.maxLines = 1
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.setPadding((8 * density).toInt(), 0, (8 * density).toInt(), 0)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        textView.setTextColor(Color.WHITE)
        return ItemViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val model = mItemList[position]
        val textView = holder.itemView as TextView
        val density = textView.resources.displayMetrics.density
        textView.text = model.getMainText()
        // A new background is built on each bind, so the orange 2 dp outline appears only while
        // the model is in edit and is gone on the next bind once it is not.
        textView.background = GradientDrawable().apply {
            cornerRadius = 6 * density
            setColor(Color.parseColor("#33FFFFFF"))
            if (model.isInEdit) setStroke((2 * density).toInt(), Color.parseColor("#FE7001"))
        }
        textView.setOnClickListener {
            // The edit flags are updated before the listener runs, so the listener already sees
            // this model as the one in edit.
            selectItem(model)
            listener.onItemClick(model)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun selectItem(model: TextStickerAddedDataModel) {
        // Compares by identity, so only this instance is marked even when another model in the
        // list is equal to it.
        mItemList.forEach { it.setInEdit(it === model) }
        notifyDataSetChanged()
    }

    fun setData(data: ArrayList<TextStickerAddedDataModel>) {
        setItemList(data)
    }

    /**
     * Returns the adapter's own list, not a copy; changes made through it show only after refresh
     * or another notifying call.
     */
    fun getData(): ArrayList<TextStickerAddedDataModel> = mItemList

    fun getDataCount(): Int = mItemList.size

    /**
     * Returns the first model whose view id matches, or null when none does.
     */
    fun findByViewId(viewId: Int): TextStickerAddedDataModel? = mItemList.firstOrNull { it.getViewId() == viewId }

    @SuppressLint("NotifyDataSetChanged")
    fun addItem(model: TextStickerAddedDataModel) {
        // Every existing row leaves edit; the new model's own flag is left as it came.
        mItemList.forEach { it.setInEdit(false) }
        mItemList.add(model)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeItem(model: TextStickerAddedDataModel) {
        // ArrayList.remove drops the first element equal to the model; when none is equal nothing
        // is removed, but the rows are still rebound.
        mItemList.remove(model)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearItems() {
        mItemList.clear()
        notifyDataSetChanged()
    }

    /** No row marked as being edited. */
    @SuppressLint("NotifyDataSetChanged")
    fun clearEditState() {
        mItemList.forEach { it.setInEdit(false) }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        // Rebinds all rows, for callers that changed a model's text or flags directly.
        notifyDataSetChanged()
    }
}
