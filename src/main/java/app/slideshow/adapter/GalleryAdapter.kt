/*
 * Lists media file records grouped under date headers, where a header is a FileRecord with an
 * empty path; getItemViewType, onCreateViewHolder and onBindViewHolder all choose the layout by
 * that empty-path test. setItemList rebuilds the list with headers inserted, while
 * removeItemByPath and renameItem edit it in place and then call removeEmptyHeader to drop an
 * orphaned header. Selection lives in each record's isSelected flag, and selectionMode switches
 * item rows between checkbox and more-button layouts. The callbacks pass clicks, long clicks and
 * selection toggles on to the owner.
 */
package app.slideshow.adapter

import ext.getFileName
import android.annotation.SuppressLint
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.media.FileRecord
import app.slideshow.databinding.DateAddedBinding
import app.slideshow.databinding.VideoItemBinding
import app.ui.list.BaseAdapter
import app.ui.list.ItemViewHolder
import com.app.slideshow.application.MainApp
import com.app.slideshow.base.BaseActivity
import com.app.slideshow.utils.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.octool.slideshow.R
import java.util.Calendar
import utils.AdViewUtils
import kotlin.math.roundToLong

class GalleryAdapter(val activity: BaseActivity) : BaseAdapter<FileRecord>() {
    private val headerViewType = 0
    private val itemViewType = 2

    private val inflater: LayoutInflater = activity.layoutInflater
    /**
     * Read only while binding, so a change shows on rows as they are next bound.
     */
    var selectionMode: Boolean = false

    var onLongClick: (() -> Unit)? = null
    var onSelectionChanged: ((Boolean) -> Unit)? = null
    var onItemClick: ((FileRecord) -> Unit)? = null
    var onMoreClick: ((View, FileRecord) -> Unit)? = null

    override fun setItemList(arrayList: ArrayList<FileRecord>) {
        mItemList.clear()

        if (arrayList.size < 1) return

        mItemList.clear()
        mItemList.addAll(arrayList)
        insertDateHeaders()
    }

    // A header record (empty path) goes before the first item of each calendar day; the list is
    // already sorted newest first.
    private fun insertDateHeaders() {
        val data = ArrayList(mItemList)
        mItemList.clear()
        val calendar = Calendar.getInstance()
        var lastDay = -1
        data.forEach {
            calendar.timeInMillis = it.dateAdded
            // DAY_OF_YEAR never exceeds 366, so year*1000+day gives each calendar day its own key,
            // and the same day number in different years never matches.
            val day = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR)
            // Headers are added only where the day changes between neighbouring records, so
            // unsorted input would give one day several headers.
            if (day != lastDay) {
                // The header borrows the first record's timestamp, which bindHeader formats, and a
                // duration of 0.
                mItemList.add(FileRecord("", it.dateAdded, 0))
                lastDay = day
            }
            mItemList.add(it)
        }
    }

    /**
     * The view must have been inflated with the layout for viewType; this only wraps it in a new
     * holder.
     */
    fun bindItemView(view: View, viewType: Int): GalleryHolder {
        if (viewType == headerViewType) {
            return DateAddedBinding.bind(view).bindHeaderHolder()
        } else {
            return VideoItemBinding.bind(view).bindItemHolder()
        }
    }

    // Drops one date header left without items (last in the list or followed by another header)
    fun removeEmptyHeader() {
        var index = 0
        // The index is counted by hand beside forEach, and each removal returns at once, so
        // iteration never goes on over the changed list and at most one header goes per call.
        mItemList.forEach { item ->
            if (item.filePath.isEmpty()) {
                if (index == mItemList.size - 1) {
                    mItemList.removeAt(index)
                    notifyItemRemoved(index)
                    return
                }
                // A header followed directly by another header has no records left for its day.
                if (mItemList[index + 1].filePath.isEmpty()) {
                    mItemList.removeAt(index)
                    notifyItemRemoved(index)
                    return
                }
            }
            index++
        }
    }

    fun countSelected(): Int {
        var count = 0
        mItemList.forEach {
            if (it.isSelected && it.filePath.isNotEmpty()) {
                count++
            }
        }
        return count
    }

    fun countLongPaths(): Int {
        var count = 0
        mItemList.forEach {
            // Headers have empty paths, so they are never counted; selectAll uses the same length
            // test.
            if (it.filePath.length > 5) {
                count++
            }
        }
        return count
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val view = holder.itemView
        val item = mItemList[position]

        // Thumbnail size is 98 times Utils.density and is passed to Glide's override as both width
        // and height.
        val size = Utils.density(view.context) * 98
        if (item.filePath.isNotEmpty()) {
            val thumbView = bindItemView(view, itemViewType).thumbView
            if (thumbView != null) {
                Glide.with(view.context)
                    .load(item.filePath)
                    .placeholder(R.drawable.gv)
                    .apply(RequestOptions().override(size.toInt()))
                    .transform(
                        CenterCrop(),
                        RoundedCorners(MainApp.instance.resources.getDimension(R.dimen.et).toInt())
                    )
                    .into(thumbView)
            }
        }

        if (item.filePath.isEmpty()) {
            bindHeader(view, item)
        } else {
            bindItem(view, item)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = if (viewType == headerViewType) {
            DateAddedBinding.inflate(inflater, parent, false)
        } else {
            VideoItemBinding.inflate(inflater, parent, false)
        }
        return ItemViewHolder(binding.root)
    }

    override fun getItemViewType(position: Int): Int {
        return if (mItemList[position].filePath.isEmpty()) {
            headerViewType
        } else {
            itemViewType
        }
    }

    /**
     * Only the first record with a matching path is removed; break stops the loop before the
     * shifted indices are read. The cleanup then drops the date header if that record was the last
     * one of its day.
     */
    fun removeItemByPath(path: String) {
        for (index in mItemList.indices) {
            if (mItemList[index].filePath == path) {
                mItemList.removeAt(index)
                notifyItemRemoved(index)
                break
            }
        }
        removeEmptyHeader()
    }


    fun renameItem(oldPath: String, newPath: String) {
        for (index in mItemList.indices) {
            if (mItemList[index].filePath == oldPath) {
                mItemList[index].filePath = newPath
                notifyItemChanged(index)
                break
            }
        }
        removeEmptyHeader()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectAll() {
        mItemList.forEach {
            // Headers, with empty paths, fail the length test and stay unselected.
            if (it.filePath.length > 5) {
                it.isSelected = true
            }
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun deselectAll() {
        mItemList.forEach {
            it.isSelected = false
        }
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    fun bindHeader(view: View, item: FileRecord) {
        // Future timestamps and timestamps in another month or year show the date as
        // day/month/year; the current day shows R.string.lc. A timestamp from an earlier day of
        // the same month shows R.string.m6 only if it is under DAY_IN_MILLIS old. For example,
        // 23:00 on the previous day seen at 08:00 is 9 hours old and gets m6. The last evening of
        // the previous month gets the plain date, because the month check comes first.
        val holder: GalleryHolder = bindItemView(view, headerViewType)
        // Ngày thêm vào
        val dateAdded = Calendar.getInstance()
        dateAdded.timeInMillis = item.dateAdded

        // Ngày hiện tại
        val dateCurrent = Calendar.getInstance()

        // Calendar.MONTH counts from zero, hence the +1.
        val days = "${dateAdded.get(Calendar.DATE)}/${dateAdded.get(Calendar.MONTH) + 1}/${
            dateAdded.get(
                Calendar.YEAR
            )
        }"

        if (dateAdded.timeInMillis > dateCurrent.timeInMillis) {
            //lớn hơn ngày hiện tai
            holder.dateView?.text = days
        } else {
            if (dateAdded.get(Calendar.YEAR) != dateCurrent.get(Calendar.YEAR)) {
                //khac nam
                holder.dateView?.text = days
            } else {
                //cung nam
                if (dateAdded.get(Calendar.MONTH) != dateCurrent.get(Calendar.MONTH)) {
                    //khac thang
                    holder.dateView?.text = days
                } else {
                    //cung nam, cung thang
                    if (dateAdded.get(Calendar.DATE) != dateCurrent.get(Calendar.DATE)) {
                        if (dateCurrent.timeInMillis - dateAdded.timeInMillis < DateUtils.DAY_IN_MILLIS) {
                            holder.dateView?.text = holder.root.context.getString(R.string.m6)
                        } else {
                            holder.dateView?.text = days
                        }
                    } else {
                        holder.dateView?.text = holder.root.context.getString(R.string.lc)
                    }
                }
            }
        }
    }

    fun bindItem(view: View, item: FileRecord) {
        val holder: GalleryHolder = bindItemView(view, itemViewType)

        holder.timeView?.text = getDateKey(item.dateAdded)
        holder.nameView?.text = item.filePath.getFileName()
        // The duration is in milliseconds and is rounded to whole seconds, e.g. 1500 ms gives 1.5
        // and rounds to 2.
        holder.durationView?.text =
            Utils.convertSecToTimeString(item.duration.toFloat().div(1000).roundToLong())

        holder.checkBox?.isSelected = item.isSelected

        if (selectionMode) {
            AdViewUtils.visible(holder.checkBox)
            AdViewUtils.visible(holder.selectView)
            AdViewUtils.invisible(holder.moreButton)
        } else {
            AdViewUtils.gone(holder.checkBox)
            AdViewUtils.gone(holder.selectView)
            AdViewUtils.visible(holder.moreButton)
        }

        // Toggling changes the record's flag and this row's checkbox directly, with no adapter
        // notification; the owner learns the new state through onSelectionChanged.
        holder.selectView?.setOnClickListener {
            item.isSelected = !item.isSelected
            holder.checkBox?.isSelected = item.isSelected
            onSelectionChanged?.invoke(item.isSelected)
        }


        holder.moreButton?.setOnClickListener {
            // In selection mode the more button ignores taps and is dimmed to 0.2 alpha further
            // down.
            if (!selectionMode) {
                onMoreClick?.invoke(holder.moreButton!!, item)
            }
        }


        // Returning true consumes the long press, so the plain click listener doesn't also fire.
        holder.root.setOnLongClickListener {
            onLongClick?.invoke()
            true
        }

        // Row clicks go to onItemClick whether or not selectionMode is on.
        holder.root.setOnClickListener {
            onItemClick?.invoke(item)
        }

        if (selectionMode) {
            holder.moreButton?.alpha = .2f
        } else {
            holder.moreButton?.alpha = 1f
        }
    }
}
