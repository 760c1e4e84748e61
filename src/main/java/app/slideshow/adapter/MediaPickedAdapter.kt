package app.slideshow.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import app.media.MediaPath
import app.slideshow.databinding.MediaItemBinding
import app.ui.list.BaseAdapter
import app.ui.list.ItemViewHolder
import com.app.slideshow.application.MainApp
import com.app.slideshow.utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.octool.slideshow.R
import java.io.File
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.Default
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Delete clicks report the row's current position; the owner removes the item.
 */
class MediaPickedAdapter(private val onDeleteClick: (position: Int) -> Unit) :
    BaseAdapter<MediaPath>() {

    var itemTouchHelper: ItemTouchHelper? = null

    private var scope = CoroutineScope(Main)
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val itemBinding = MediaItemBinding.bind(holder.itemView)
        val item = mItemList[position]
        val context = itemBinding.root.context
        Glide.with(context)
            .load(item.path)
            .apply(RequestOptions().override(Utils.screenWidth(context) / 4))
            .transform(
                CenterCrop(),
                RoundedCorners(
                    MainApp.instance.resources.getDimension(R.dimen.dc).toInt()
                )
            )
            .into(itemBinding.mediaThumb)

        // The position is read at click time, so a moved or shifted row reports where it is now.
        itemBinding.iconDelete.setOnClickListener { v -> handleDeleteClick(holder.adapterPosition, v) }

        // Long click to start drag & drop
        itemBinding.root.setOnLongClickListener { v -> handleLongClick(holder, v) }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layout = MediaItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ItemViewHolder(layout.root)
    }

    // Moves the item step by step to its new position, then notifies the move
    fun moveItem(fromPosition: Int, toPosition: Int) {
        // Adjacent swaps shift the items in between by one. Moving 1 to 4 in [A,B,C,D,E] gives
        // [A,C,D,E,B], which is the single move notifyItemMoved(1, 4) announces.
        var i: Int
        if (fromPosition < toPosition) {
            i = fromPosition
            while (i < toPosition) {
                Collections.swap(mItemList, i, i + 1)
                i++
            }
        } else {
            i = fromPosition
            while (i > toPosition) {
                Collections.swap(mItemList, i, i - 1)
                i--
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    fun attachItemTouchHelper(itemTouchHelper: ItemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper
    }

    private fun handleDeleteClick(
        position: Int,
        v: View?
    ) {
        onDeleteClick(position)
    }


    /**
     * Returning true consumes the long click; with no helper attached nothing is dragged.
     */
    private fun handleLongClick(holder: ItemViewHolder, v: View?): Boolean {
        itemTouchHelper?.startDrag(holder)
        return true
    }

    // Drops items whose files no longer exist
    @SuppressLint("NotifyDataSetChanged")
    fun checkFile() {
        // File existence checks run on Default over a copy; the list is changed and notified on
        // Main, where RecyclerView reads it.
        val items = ArrayList(mItemList)
        scope.launch(Default) {
            val existingItems = ArrayList<MediaPath>()
            // Kept items stay in their original order.
            items.forEach { media ->
                if (File(media.path).exists())
                    existingItems.add(media)
            }
            withContext(Main) {
                mItemList.clear()
                mItemList.addAll(existingItems)
                notifyDataSetChanged()
            }
        }
    }

    interface ItemMoveListener {
        fun onItemMove(fromPosition: Int, toPosition: Int)
    }

}
