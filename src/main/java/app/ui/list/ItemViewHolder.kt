package app.ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A plain holder for one row; adapters bind its itemView with the row's binding.
 */
open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
