package app.ui.list

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over one list of items. Subclasses create and bind the rows.
 */
abstract class BaseAdapter<T> : RecyclerView.Adapter<ItemViewHolder>() {
    protected val mItemList: ArrayList<T> = ArrayList()

    /** The item last passed to setSelectedItem, or null. */
    private var selectedItem: T? = null

    protected val itemList: ArrayList<T>
        get() = mItemList

    override fun getItemCount(): Int = mItemList.size

    /** Replaces the items and redraws the list. */
    @SuppressLint("NotifyDataSetChanged")
    open fun setItemList(arrayList: ArrayList<T>) {
        mItemList.clear()
        mItemList.addAll(arrayList)
        notifyDataSetChanged()
    }

    /** The adapter's own list (not a copy). */
    fun getItems(): ArrayList<T> = mItemList

    fun setSelectedItem(item: T?) {
        selectedItem = item
    }

    fun getCurrentItem(): T? = selectedItem
}
