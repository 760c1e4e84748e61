/*
 * Lets RecyclerView items be reordered by long-press drag in any direction, with swiping off. Each
 * step of a drag passes the dragged and target adapter positions to the ItemMoveListener, which
 * must reorder its own data.
 */
package app.slideshow.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ItemMoveCallback(
    private var adapter: MediaPickedAdapter.ItemMoveListener
) : ItemTouchHelper.Callback() {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        adapter.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
        // Returning true tells ItemTouchHelper the move was accepted, so the drag continues from
        // the target slot.
        return true
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Drag in every direction, no swipe
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or
                ItemTouchHelper.START or ItemTouchHelper.END
        // Swipe flags are left at zero, so onSwiped is never reached.
        return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

}
