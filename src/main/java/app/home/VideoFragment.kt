/*
 * Shows the videos in the output folder as a two-column grid and lets the user open one, delete or
 * rename one from its menu, or select several and delete them together. Loading runs on an IO
 * coroutine that either prunes entries whose files are gone or rescans the whole folder, then
 * hands the result to the adapter on the main thread. Selection mode is a flag kept both here and
 * in the adapter; entering it installs back and delete handlers on the host activity, and leaving
 * it (also on pause) restores the activity's buttons and clears the selection. The host must be a
 * HomeActivity, which is cast in onCreate and called throughout. One coroutine scope serves all
 * background work and is cancelled in onDestroy.
 */
package app.home

import app.slideshow.adapter.GalleryAdapter
import app.ads.AdManager
import analytics.Analytics
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.slideshow.base.EditCustomPopupView
import com.app.slideshow.base.RenameVideoView
import com.app.slideshow.ui.HomeActivity
import com.app.slideshow.ui.share_video.ShareVideoActivity
import com.app.slideshow.utils.Utils
import app.slideshow.databinding.MyVideosBinding
import utils.AdViewUtils
import extensions.toToast
import app.media.FileRecord
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.octool.slideshow.R
import java.io.File

class VideoFragment : Fragment() {
    companion object {
        /**
         * Compared against the adapter's getItemViewType in the span lookup: positions of this
         * type take one column, every other position takes the full row.
         */
        private const val itemViewType = 2
    }
    private lateinit var binding: MyVideosBinding
    /**
     * SupervisorJob keeps one failed child from cancelling the others; the scope is not tied to
     * the lifecycle, so onDestroy must cancel it.
     */
    private val scope = CoroutineScope(SupervisorJob())
    /**
     * Mirrors the adapter's selectionMode; enterSelectionMode and exitSelectionMode always set
     * both together.
     */
    private var selectionMode: Boolean = false
    private var activity: HomeActivity? = null
    private lateinit var allMyStudioAdapter: GalleryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the host is not a HomeActivity. Creating the adapter here rather than
        // in onCreateView keeps its items when the view is recreated, which lets the prune path in
        // loadAllMyStudioItems apply.
        activity = getActivity() as HomeActivity
        this.allMyStudioAdapter = GalleryAdapter(activity!!)
        Analytics.logScreen("video_fr")
        AdManager.loadAd("ca-app-pub-0000000000000000/0000000000")
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadAllMyStudioItems() {
        scope.launch(Dispatchers.IO) {
            // When the list already has entries and the folder holds no file it lacks, a refresh
            // only prunes entries whose file is gone. Otherwise the whole folder is scanned.
            val listed = allMyStudioAdapter.getItems().map { it.filePath }
            // listFiles returns null for a missing or unreadable folder, and the == true
            // comparison turns that into false. For example, if the list holds a.mp4 and the
            // folder holds a.mp4 and b.mp4, hasNewFiles is true and the full rescan runs.
            val hasNewFiles = File(Utils.getOutputVideoParentPath()).listFiles()
                ?.any { it.absolutePath !in listed } == true
            if (allMyStudioAdapter.itemCount > 0 && !hasNewFiles) {
                val paths = ArrayList<String>()
                allMyStudioAdapter.getItems().forEach {
                    // Entries with a path of five characters or fewer are never treated as missing
                    // files; the select-all check in onResume uses the same cutoff.
                    if (it.filePath.length > 5 && !File(it.filePath).exists()) {
                        paths.add(it.filePath)
                    }
                }
                // Paths are collected first and removed afterwards on the main thread, so the
                // adapter's list is not changed while it is being iterated.
                withContext(Dispatchers.Main) {
                    paths.forEach {
                        allMyStudioAdapter.removeItemByPath(it)
                    }
                    binding.allMyVideoRefreshLayout.isRefreshing = false
                }
            } else {
                withContext(Dispatchers.Main) {
                    binding.allMyVideoRefreshLayout.isRefreshing = true
                }
                val path = Utils.getOutputVideoParentPath()
                val file = File(path)
                val items = ArrayList<FileRecord>()
                if (file.exists() && file.isDirectory) {
                    file.listFiles().forEach {
                        try {
                            // Reading the duration comes before the exists check; a file whose
                            // duration read throws is deleted, and broadcastMediaScan is called
                            // with its path.
                            val duration = Utils.getVideoDuration(it.absolutePath)
                            if (it.exists()) {
                                items.add(FileRecord(it.absolutePath, it.lastModified(), duration))
                            }
                        } catch (e: Exception) {
                            it.delete()
                            activity!!.broadcastMediaScan(it.absolutePath)
                        }
                    }
                }
                // Sorts by FileRecord's own comparison order.
                items.sort()

                withContext(Dispatchers.Main) {
                    allMyStudioAdapter.setItemList(items)
                    if (items.size > 0) {
                        allMyStudioAdapter.notifyDataSetChanged()
                        AdViewUtils.hide(binding.iconNoItem)
                    } else {
                        // With no items the empty-state icon is shown, and the refresh spinner is
                        // cleared in both branches.
                        AdViewUtils.show(binding.iconNoItem)
                    }
                    binding.allMyVideoRefreshLayout.isRefreshing = false
                }
            }
        }.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the activity's inflater instead of the supplied one, and does not attach
        // the view to the container.
        binding = MyVideosBinding.inflate(activity!!.layoutInflater)
        binding.allMyVideoRefreshLayout.setOnRefreshListener {
            loadAllMyStudioItems()
        }
        val listView: RecyclerView = binding.allMyStudioListView

        // Set adapter
        listView.adapter = allMyStudioAdapter

        // Set layout manager
        val gridLayoutManager = GridLayoutManager(listView.context, 2, GridLayoutManager.VERTICAL, false)
        // With two columns, two items of itemViewType share a row, while any other view type fills
        // a row by itself.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Items of that view type take one column, all others the full row
            override fun getSpanSize(position: Int): Int {
                return if (allMyStudioAdapter.getItemViewType(position) == itemViewType) 1 else 2
            }
        }

        listView.layoutManager = gridLayoutManager

        // Set listeners
        setupAdapterListeners()

        return binding.root
    }

    private fun setupAdapterListeners() {
        // A long click only switches the whole list into selection mode, and does nothing if it is
        // already on.
        allMyStudioAdapter.onLongClick = {
            if (!selectionMode) {
                enterSelectionMode()
            }
        }
        allMyStudioAdapter.onItemClick = { myStudioDataModel ->
            if (!selectionMode) {
                // In selection mode a plain click does nothing here; otherwise the share screen
                // opens from the interstitial's callback, muted and with auto off.
                AdManager.showInterstitial(activity!!,
                    "ca-app-pub-0000000000000000/0000000000"
                ) {
                    ShareVideoActivity.start(
                        activity!!,
                        myStudioDataModel.filePath,
                        isMute = true,
                        auto = false
                    )
                }
            }
        }

        allMyStudioAdapter.onMoreClick = { _, myStudioDataModel ->
            val builder = XPopup.Builder(activity!!)
            val menuView = EditCustomPopupView(activity!!) {

                if (it == activity!!.deleteLabel) {
                    val filePath = myStudioDataModel.filePath
                    // The entry is removed from the list whether or not the delete succeeded; only
                    // the toast differs.
                    val deleted = File(filePath).delete()
                    if (!deleted) activity!!.toToast(R.string.f8)
                    else activity!!.toToast(R.string.f9)

                    allMyStudioAdapter.removeItemByPath(filePath)
                    updateEmptyIcon()
                } else if (it == activity!!.renameLabel) {
                    renameItem(myStudioDataModel)
                }
            }
            builder.asCustom(menuView).show()
        }
    }

    private fun renameItem(record: FileRecord) {
        val builder = XPopup.Builder(activity!!)
        // Empty text is rejected with a toast; otherwise the adapter's renameItem gets the old
        // path and the new text.
        val view = RenameVideoView(activity!!, record) {text ->
            if (text.isEmpty()) {
                activity!!.toToast(R.string.f_)
            } else {
                allMyStudioAdapter.renameItem(record.filePath, text)
                activity!!.toToast(R.string.fa)
            }
        }
        builder.asCustom(view).show()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun enterSelectionMode() {
        selectionMode = true
        allMyStudioAdapter.selectionMode = true
        allMyStudioAdapter.notifyDataSetChanged()
        showSelectionButtons()
        activity!!.hideSettingButton()
        activity!!.setBackClickListener {
            exitSelectionMode()
        }
        activity!!.setDeleteButton(R.drawable.gz) {
            // With nothing selected, a toast is shown and no dialog opens; only a true answer from
            // the confirm dialog deletes anything.
            if (allMyStudioAdapter.countSelected() < 1) {
                activity!!.showToast(getString(R.string.im))
                return@setDeleteButton
            }
            activity!!.showConfirmDialog(
                getString(R.string.bi),
                getString(R.string.bi),
                getString(R.string.aj),
                getString(R.string.bo),
                "deleteVideo_dg"
            ) {
                if (it) {
                    deleteItemSelected()
                }
            }

        }
    }

    private fun showSelectionButtons() {
        activity!!.showBackButton()
        activity!!.showSelectedButton()
    }

    private fun hideSelectionButtons() {
        activity!!.hideBackButton()
        activity!!.hideSelectedButton()
    }

    private fun deleteItemSelected() {
        scope.launch(Dispatchers.Main) {
            binding.allMyVideoRefreshLayout.isRefreshing = true
        }
        // File deletion runs on a plain thread to keep the IO off the main thread, while the
        // spinner is set through a main-thread coroutine.
        Thread {
            deleteSelectedFiles()
        }.start()
    }

    private fun deleteSelectedFiles() {
        val items = ArrayList<FileRecord>()
        // Selected records are copied out first, because each removal from the adapter is posted
        // to the main thread while this loop is still running.
        allMyStudioAdapter.getItems().forEach {
            if (it.isSelected && it.filePath.length > 0) {
                items.add(it)
            }
        }
        items.forEach {
            File(it.filePath).delete()
            activity!!.broadcastMediaScan(it.filePath)
            scope.launch(Dispatchers.Main) {
                allMyStudioAdapter.removeItemByPath(it.filePath)
            }
        }
        // Launched after all per-item removals on the same main dispatcher, so it is queued behind
        // them and the empty check sees the shortened list.
        scope.launch(Dispatchers.Main) {
            updateEmptyIcon()
            exitSelectionMode()
            binding.allMyVideoRefreshLayout.isRefreshing = false
        }
    }

    override fun onResume() {
        super.onResume()
        activity!!.setTextView(
            this@VideoFragment.getString(R.string.lo)
        )
        activity!!.setSelectedButton(R.drawable.g1) {
            // all() is true on an empty list, so a tap then calls deselectAll. For example, with
            // three entries of which two are selected, the check is false, so selectAll runs and
            // the icon becomes g0.
            val isSelectAll = allMyStudioAdapter.getItems().all {
                return@all it.isSelected || it.filePath.length <= 5
            }
            if (isSelectAll) {
                allMyStudioAdapter.deselectAll()
                activity!!.updateSelectedButton(R.drawable.g1)
            } else {
                allMyStudioAdapter.selectAll()
                activity!!.updateSelectedButton(R.drawable.g0)
            }
        }
        // Reloads on every resume so files added while the fragment was away appear.
        loadAllMyStudioItems()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the fragment ends selection mode so the activity's back and delete buttons do
        // not keep this fragment's handlers.
        if (selectionMode) {
            exitSelectionMode()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun exitSelectionMode() {
        selectionMode = false
        allMyStudioAdapter.selectionMode = false
        allMyStudioAdapter.notifyDataSetChanged()
        hideSelectionButtons()
        activity!!.showSettingButton()
        allMyStudioAdapter.deselectAll()
        activity!!.hideDeleteButton()
    }

    override fun onDestroy() {
        // Cancelling drops any queued main-thread updates, so none of them touch the binding after
        // destruction.
        scope.cancel()
        super.onDestroy()
    }

    private fun updateEmptyIcon() {
        scope.launch(Dispatchers.IO) {
            // Whether the list counts as empty is decided by the adapter's countLongPaths, not by
            // itemCount.
            if (allMyStudioAdapter.countLongPaths() > 0) {
                withContext(Dispatchers.Main) {
                    AdViewUtils.hide(binding.iconNoItem)
                    AdViewUtils.show(binding.allMyStudioListView)
                }
            } else {
                withContext(Dispatchers.Main) {
                    AdViewUtils.show(binding.iconNoItem)
                    AdViewUtils.hide(binding.allMyStudioListView)
                }
            }
        }.start()
    }
}
