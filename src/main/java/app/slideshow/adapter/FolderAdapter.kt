/*
 * Binds a list of folders (name, thumbnail path, item count) to RecyclerView rows and tracks one
 * selected row. A click records that row's adapter position in selectedPosition, rebinds every row
 * so only that row shows the selected icon, and then reports the folder name to the optional
 * listener. Each view holder finds its child views once when it is created, and its fields keep
 * them for later binds.
 */
package app.slideshow.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.slideshow.application.MainApp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.octool.slideshow.R
import util.StringFormatter
import app.media.FolderItem

class FolderAdapter(mContext: Context, val folders: ArrayList<FolderItem>) :
    RecyclerView.Adapter<FolderAdapter.FolderViewHolder>() {
    /**
     * Starts at 0, so the first folder shows as selected before any click.
     */
    private var selectedPosition = 0
    var listener: OnFolderSelectedListener? = null


    interface OnFolderSelectedListener {
        fun onFolderSelected(folderName: String)
    }
    private val inflater: LayoutInflater = LayoutInflater.from(mContext)
    fun onFolderItemClick(holder: FolderViewHolder, folderName: String, view: View) {
        // Read at click time rather than captured at bind time, so the index stays current after
        // rows move; if it is NO_POSITION (-1), no row will match and no icon will show.
        selectedPosition = holder.adapterPosition
        notifyDataSetChanged()
        listener?.onFolderSelected(folderName)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: FolderViewHolder, i: Int) {
        val folderName = folders[i].name
        val thumbPath = folders[i].thumbPath
        val size = folders[i].count


        holder.folderName.text = StringFormatter.getFileName(folderName)

        holder.folderSize.text = size.toString()

        // Disk caching is turned off, so any thumbnail not held in memory is decoded again from
        // its path.
        Glide.with(MainApp.getApplicationContext())
            .load(thumbPath).apply(
                RequestOptions().diskCacheStrategy(
                    DiskCacheStrategy.NONE
                )
            )
            .into(holder.thumbnail)

        holder.selectedIcon.visibility =
            if (selectedPosition == i) View.VISIBLE else View.GONE

        holder.itemView.setOnClickListener {
            onFolderItemClick(holder, folderName, it)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
        val view = inflater.inflate(R.layout.av, parent, false)

        return FolderViewHolder(view)
    }

    override fun getItemCount() = folders.size

    class FolderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var thumbnail: ImageView = itemView.findViewById(R.id.kp)
        var selectedIcon: ImageView = itemView.findViewById(R.id.kq)
        var folderName: TextView = itemView.findViewById(R.id.u5)
        var folderSize: TextView = itemView.findViewById(R.id.u_)
    }
}
