/*
 * Lays out media items with a date header row before each run of items added on the same calendar
 * day. mediaList keeps the plain items, and setItemList and addMedia rebuild the displayed rows
 * through insertDateHeaders, which also carries counts from the current rows onto the new ones.
 * Header and media rows are told apart only by an empty filePath. Each media row's badge shows its
 * sortIndex, which clicks, incrementCounts and updateCounts raise or overwrite.
 */
package app.slideshow.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import utils.AdViewUtils
import app.media.MediaData
import app.media.MediaItem
import com.app.slideshow.application.MainApp
import app.slideshow.databinding.DateAddedItemBinding
import app.slideshow.databinding.DurationItemBinding
import com.app.slideshow.utils.Utils
import app.ui.list.BaseAdapter
import app.ui.list.ItemViewHolder
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.octool.slideshow.R
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.viewmodel.PickMediaViewModel
import app.model.MediaType
import kotlin.math.roundToInt

@SuppressLint("NotifyDataSetChanged")
class MediaListAdapter(
    private val layoutInflater: LayoutInflater,
    private val mPickMediaViewModel: PickMediaViewModel,
    val callback: (MediaItem?) -> Unit,
) : BaseAdapter<MediaItem>() {
    /**
     * Any view type other than headerViewType is inflated and bound as a media row, so the two
     * values only need to differ.
     */
    private val headerViewType = 0
    private val mediaViewType = 2
    /**
     * Items without headers, kept so that addMedia can rebuild the displayed rows from the full
     * set.
     */
    private val mediaList = ArrayList<MediaItem>()
    var selectionMode = true
    private var scope = CoroutineScope(Dispatchers.Main)
    private var spanCount: Int = 0

    init {
        // The column count is the screen width divided by 90 times density, and spanCount then
        // keeps the pixel width of one column. Example: a 1080 px screen at density 3 gives 1080 /
        // 270 = 4 columns, so spanCount = 1080 / 4 = 270.
        val spanWidth = 90
        val mContext = MainApp.getApplicationContext()
        val density = Utils.density(mContext)
        val spanCount = (Utils.screenWidth(mContext) / (spanWidth * density)).toInt()
        this.spanCount = Utils.screenWidth(mContext) / spanCount
        mItemList.clear()
        notifyDataSetChanged()
    }

    override fun setItemList(arrayList: ArrayList<MediaItem>) {
        mediaList.clear()
        mediaList.addAll(arrayList)
        // Empty input stops here because insertDateHeaders reads the first item. The rows on
        // screen then stay as they were, while mediaList is already empty.
        if (arrayList.size < 1) return
        System.currentTimeMillis()
        // Headers are built before the swap, while mItemList still holds the old rows whose counts
        // insertDateHeaders copies over.
        val listWithHeaders = insertDateHeaders(arrayList)
        System.currentTimeMillis()
        // The rows are swapped and refreshed on the main thread (at once when already there), so
        // callers may run elsewhere.
        scope.launch(Dispatchers.Main.immediate) {
            mItemList.clear()
            mItemList.addAll(listWithHeaders)
            notifyDataSetChanged()
        }
    }

    fun addMedia(mediaData: MediaData) {
        // The list is re-sorted by MediaItem's own ordering before the headers are rebuilt. Unlike
        // in setItemList, the swap here happens on the caller's thread.
        mediaList.add(MediaItem(mediaData))
        mediaList.sort()
        val listWithHeaders = insertDateHeaders(mediaList)
        mItemList.clear()
        mItemList.addAll(listWithHeaders)
        notifyDataSetChanged()
    }

    /**
     * Only the first displayed row with this path is removed, and the path leaves mediaList, so a
     * later rebuild does not bring it back.
     */
    fun removeMedia(path: String) {
        mediaList.removeAll { it.filePath == path }
        for (i in 0 until mItemList.size) {
            val item = mItemList[i]
            if (item.filePath == path) {
                mItemList.removeAt(i)
                notifyItemRemoved(i)
                break
            }
        }
    }


    private fun bindItemView(view: View, viewType: Int): MediaItemView {
        return when (viewType) {
            headerViewType -> {
                val binding = DateAddedItemBinding.bind(view)
                binding.asHeaderHolder()
            }

            else -> {
                val binding = DurationItemBinding.bind(view)
                binding.asMediaHolder()
            }
        }
    }

    /**
     * Walks data in its given order and starts a new header whenever an item's day differs from
     * the previous item's day, so a day split into two runs gets two headers. data must hold at
     * least one item.
     */
    private fun insertDateHeaders(data: ArrayList<MediaItem>): ArrayList<MediaItem> {
        val copiedData = ArrayList(data)
        val listWithHeaders = ArrayList<MediaItem>()

        // Add the first header
        val initialKey = getDateKey(data[0].dateAdded)
        listWithHeaders.add(
            MediaItem(
                MediaData(
                    dateAdded = data[0].dateAdded,
                    title = initialKey
                )
            )
        )
        listWithHeaders.add(data[0])

        // Calendar.getInstance uses the default time zone, so day boundaries follow the device
        // setting. Example: items added at 23:59 and at 00:01 local time get separate headers.
        val prevCalendar = Calendar.getInstance()
        val currCalendar = Calendar.getInstance()

        for (i in 1 until copiedData.size) {
            val prevItem = copiedData[i - 1]
            val currentItem = copiedData[i]

            prevCalendar.timeInMillis = prevItem.dateAdded
            currCalendar.timeInMillis = currentItem.dateAdded

            val key = getDateKey(currentItem.dateAdded)

            // Determine header insertion based on periods
            val shouldAddHeader = when {
                prevCalendar.get(Calendar.YEAR) != currCalendar.get(Calendar.YEAR) -> true
                prevCalendar.get(Calendar.MONTH) != currCalendar.get(Calendar.MONTH) -> true
                prevCalendar.get(Calendar.DAY_OF_MONTH) != currCalendar.get(Calendar.DAY_OF_MONTH) -> true
                else -> false
            }

            if (shouldAddHeader) {
                listWithHeaders.add(
                    MediaItem(
                        MediaData(
                            dateAdded = currentItem.dateAdded,
                            title = key
                        )
                    )
                )
                listWithHeaders.add(currentItem)
            } else {
                listWithHeaders.add(currentItem)
            }
        }

        System.currentTimeMillis()

        // Preserve sort indices
        val modifiedList = ArrayList(listWithHeaders)
        for (oldItem in mItemList) {
            for (newItem in modifiedList) {
                if (oldItem.filePath.isNotEmpty() && oldItem.filePath == newItem.filePath) {
                    newItem.sortIndex = oldItem.sortIndex
                    break
                }
            }
        }

        return listWithHeaders
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val view = holder.itemView
        val mediaItem = mItemList[position]
        if (mediaItem.filePath.isEmpty()) {
            bindHeader(view, mediaItem)
        } else {
            bindMedia(view, mediaItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = when (viewType) {
            headerViewType -> DateAddedItemBinding.inflate(layoutInflater, parent, false)
            else -> DurationItemBinding.inflate(layoutInflater, parent, false)
        }
        return ItemViewHolder(binding.root)
    }

    override fun getItemViewType(position: Int): Int {
        val mediaItem = mItemList[position]
        return if (mediaItem.filePath.isEmpty()) {
            headerViewType
        } else {
            mediaViewType
        }
    }

    private fun bindHeader(view: View, mediaItem: MediaItem) {
        val holder = bindItemView(view, headerViewType)
        holder.getHeaderText()?.text = mediaItem.fileName.trim()
    }

    private fun bindMedia(view: View, item: MediaItem) {
        val holder = bindItemView(view, mediaViewType)
        // The badge is set on every bind because recycled views keep the previous row's state.
        if (selectionMode) {
            holder.getCountView()?.showBadge()
        } else {
            holder.getCountView()?.hideBadge()
        }
        holder.getCountView()?.count = item.sortIndex
        if (item.mediaType == MediaType.VIDEO) {
            holder.getDurationView()?.visibility = View.VISIBLE
            holder.getDurationView()?.text =
                Utils.convertSecToTimeString((item.vidDuration.toFloat() / 1000).roundToInt())
        } else {
            AdViewUtils.hide(holder.getDurationView())
        }

        // override with one value asks Glide for a square of spanCount pixels, one column's width.
        Glide.with(holder.root.context)
            .load(item.filePath)
            .placeholder(R.drawable.gv)
            .apply(RequestOptions().override(spanCount))
            .into(holder.getCountView()!!)

        holder.root.setOnClickListener {
            // The sum of all picked counts in the view model caps selection at 30. At 30 or more,
            // the click only reports null and the badge is left unchanged. Otherwise the row's
            // sortIndex grows by one before the callback sees the item.
            if (mPickMediaViewModel.mediaPickedCount.values.sum() >= 30) {
                callback(null)
                return@setOnClickListener
            }
            item.sortIndex += 1
            holder.getCountView()?.count = item.sortIndex
            callback(item)
        }
    }

    /**
     * Each path raises the first row with that path by one, so a path listed twice adds two; paths
     * with no row are ignored.
     */
    fun incrementCounts(pathList: ArrayList<String>) {
        for (path in pathList) {
            for (item in mItemList) {
                if (path == item.filePath) {
                    item.sortIndex += 1
                    break
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Rows whose path is a key take the mapped value, while other rows keep their current count
     * rather than being reset.
     */
    fun updateCounts(mediaCount: HashMap<String, Int>) {
        mItemList.forEach {
            mediaCount[it.filePath]?.let { newValue ->
                it.sortIndex = newValue
            }
        }
        notifyDataSetChanged()
    }
}
