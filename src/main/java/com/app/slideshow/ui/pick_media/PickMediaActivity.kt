/*
 * Builds the picker screen: a tabbed pager of media pages above a horizontal strip of picked
 * items, with a folder drop-down in the header. The pages report picks through onMediaPicked and
 * onPickRefused. The strip's adapter owns the picked order, while the view model is told of every
 * preset path and every removal. Choosing a folder reloads the view model's media, and only
 * whole-library loads rebuild the drop-down's folder list. Start reads the strip in its current
 * order and either returns it or opens the editor.
 */
package com.app.slideshow.ui.pick_media

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.Analytics
import app.media.FolderItem
import app.media.MediaPath
import app.model.MediaType
import app.slideshow.adapter.FolderAdapter
import app.slideshow.adapter.HomePagerAdapter
import app.slideshow.adapter.ItemMoveCallback
import app.slideshow.adapter.MediaPickedAdapter
import app.slideshow.databinding.PickerBinding
import app.slideshow.progress.MediaFolderPopup
import app.viewmodel.PickMediaViewModel
import com.app.slideshow.base.BaseActivity
import com.app.slideshow.ui.slide_show.ImageSlideShowActivity
import com.octool.slideshow.R
import extensions.toToast
import media.MediaViewModelFactory
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import util.StringFormatter
import utils.AdViewUtils

/**
 * The media picker: photos by date or folder, up to 30 picks in a strip that can be reordered.
 * Opened for a new slideshow it starts the editor; opened by the editor (action 1003) it returns
 * the strip's paths.
 */
class PickMediaActivity : BaseActivity(), KodeinAware, MediaPickedAdapter.ItemMoveListener {
    override val kodein by closestKodein()
    /**
     * Injected lazily from the closest Kodein container; it builds the PickMediaViewModel below.
     */
    private val mMediaViewModelFactory: MediaViewModelFactory by instance()

    lateinit var mPickMediaViewModel: PickMediaViewModel
    private lateinit var pickerBinding: PickerBinding
    private lateinit var mMediaPickedAdapter: MediaPickedAdapter
    private var mediaFolderPopup: MediaFolderPopup? = null
    /**
     * The popup is built on this very list, so the list is refilled in place and never reassigned.
     */
    private val mediaFolders = ArrayList<FolderItem>()
    /**
     * The localized "all" label doubles as the folder name that onFolderClick reads as "whole
     * library".
     */
    private var allFoldersName = ""
    /**
     * Empty while the whole library is shown; holds the chosen folder otherwise.
     */
    private var currentFolder = ""
    private var addPhotos = false

    override fun bindViews() {
        pickerBinding = PickerBinding.inflate(layoutInflater)
        initView(pickerBinding.root)
        Analytics.logScreen("pick_media")

        mPickMediaViewModel = ViewModelProvider(this, mMediaViewModelFactory)
            .get(PickMediaViewModel::class.java)
        // Falls back to photos when the extra is absent or is not a MediaType.
        mPickMediaViewModel.mediaType =
            intent.getSerializableExtra(MEDIA_TYPE_KEY) as? MediaType ?: MediaType.PHOTO
        addPhotos = intent.getIntExtra(ACTION_KEY, 0) == ACTION_ADD_PHOTOS

        mMediaPickedAdapter = MediaPickedAdapter { position -> onPickedDeleteClick(position) }
        // Drags in the strip reach onItemMove through ItemMoveCallback, which is given this
        // activity as its listener.
        val itemTouchHelper = ItemTouchHelper(ItemMoveCallback(this))
        itemTouchHelper.attachToRecyclerView(pickerBinding.mediaPickedListView)
        mMediaPickedAdapter.attachItemTouchHelper(itemTouchHelper)
        pickerBinding.mediaPickedListView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        pickerBinding.mediaPickedListView.adapter = mMediaPickedAdapter

        // Opened from the editor: the strip starts with the editor's photos, counted in the limit.
        if (addPhotos) {
            val paths = intent.getStringArrayListExtra(LIST_PHOTO_KEY) ?: ArrayList()
            val pickedList = ArrayList<MediaPath>()
            for (path in paths) {
                pickedList.add(MediaPath(path))
            }
            mMediaPickedAdapter.setItemList(pickedList)
            // The view model gets the same paths, so it starts with the same picks as the strip.
            mPickMediaViewModel.setPicked(paths)
        }
        updatePickedViews()

        pickerBinding.viewPager.adapter = HomePagerAdapter(this, supportFragmentManager)
        pickerBinding.tabLayout.setupWithViewPager(pickerBinding.viewPager)

        allFoldersName = getString(R.string.pick_media_all)
        showFolderSelector()
        setTitleText(allFoldersName)

        // The folder list is built from whole-library loads only.
        mPickMediaViewModel.getMediaList().observe(this) { mediaList ->
            if (currentFolder.isEmpty()) {
                mediaFolders.clear()
                mediaFolders.addAll(mPickMediaViewModel.getFolders(mediaList, allFoldersName))
                mediaFolderPopup?.getFolderListAdapter()?.notifyDataSetChanged()
            }
        }
        mPickMediaViewModel.loadMedia()
    }

    override fun setupListeners() {
        setHeadClickListener { view -> showFolderPopup(view) }
        pickerBinding.startButton.setOnClickListener { onStartClick() }
    }

    private fun showFolderPopup(view: View) {
        if (mediaFolders.isEmpty()) return
        // The popup is created on the first tap and reused afterwards, keeping its listeners.
        val popup = mediaFolderPopup ?: MediaFolderPopup(this, mediaFolders).also {
            it.getFolderListAdapter()?.listener = object : FolderAdapter.OnFolderSelectedListener {
                override fun onFolderSelected(folderName: String) {
                    onFolderClick(folderName)
                }
            }
            it.setDismissCallback(object : MediaFolderPopup.DismissCallback {
                override fun onDismiss() {
                    rotateDropdownIcon()
                }
            })
            mediaFolderPopup = it
        }
        // MediaFolderPopup.dismiss sets the window back to full opacity.
        val layoutParams = window.attributes
        // Dims the screen behind the drop-down while it is open.
        layoutParams.alpha = 0.7f
        window.attributes = layoutParams
        popup.showAsDropDown(view)
        rotateDropdownIcon()
    }

    private fun onFolderClick(folderName: String) {
        mediaFolderPopup?.dismiss()
        if (folderName == allFoldersName) {
            // Clearing currentFolder lets the observer rebuild the folder list from the coming
            // whole-library load.
            currentFolder = ""
            setTitleText(allFoldersName)
            mPickMediaViewModel.loadMedia()
        } else {
            currentFolder = folderName
            // The title shows StringFormatter.getFileName of the value, while the full value goes
            // to loadMediaInFolder.
            setTitleText(StringFormatter.getFileName(folderName))
            mPickMediaViewModel.loadMediaInFolder(folderName)
        }
    }

    /**
     * Called by the media page after a pick was counted.
     */
    fun onMediaPicked(path: String) {
        // Appends straight into the adapter's list, so the new item's index is the last one: with
        // three items it lands at 3, which is then inserted and scrolled to.
        mMediaPickedAdapter.getItems().add(MediaPath(path))
        val position = mMediaPickedAdapter.itemCount - 1
        mMediaPickedAdapter.notifyItemInserted(position)
        pickerBinding.mediaPickedListView.scrollToPosition(position)
        updatePickedViews()
    }

    fun onPickRefused() {
        toToast(R.string.pick_media_limit)
    }

    private fun onPickedDeleteClick(position: Int) {
        val items = mMediaPickedAdapter.getItems()
        // A position from a row that has since gone is ignored.
        if (position < 0 || position >= items.size) return
        val media = items.removeAt(position)
        mMediaPickedAdapter.notifyItemRemoved(position)
        // The removed item's path keeps the view model in step with the strip.
        mPickMediaViewModel.removePicked(media.path)
        updatePickedViews()
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Only the adapter's order changes; onStartClick reads that order, so it becomes the
        // slideshow's order.
        mMediaPickedAdapter.moveItem(fromPosition, toPosition)
    }

    private fun updatePickedViews() {
        val count = mMediaPickedAdapter.itemCount
        pickerBinding.selectCountText.text = getString(R.string.pick_media_count, count)
        // The strip is hidden while it is empty and shown from the first pick on.
        if (count > 0) {
            AdViewUtils.show(pickerBinding.imagePickedArea)
        } else {
            AdViewUtils.hide(pickerBinding.imagePickedArea)
        }
    }

    private fun onStartClick() {
        val paths = ArrayList<String>()
        for (media in mMediaPickedAdapter.getItems()) {
            paths.add(media.path)
        }
        // With nothing picked the button does nothing.
        if (paths.isEmpty()) return
        // The event name carries the count, e.g. pick_start_5 for five items.
        Analytics.logClick("pick_start_${paths.size}")
        // In add mode the list also holds the editor's photos that the strip started with, so the
        // editor receives the whole new set.
        if (addPhotos) {
            val data = Intent()
            data.putStringArrayListExtra(ImageSlideShowActivity.IMAGE_PICKED_LIST_KEY, paths)
            setResult(Activity.RESULT_OK, data)
        } else {
            val intent = Intent(this, ImageSlideShowActivity::class.java)
            intent.putStringArrayListExtra(ImageSlideShowActivity.IMAGE_PICKED_LIST_KEY, paths)
            // A new slideshow's draft id.
            intent.putExtra(SLIDE_ID_KEY, System.currentTimeMillis())
            startActivity(intent)
        }
        finish()
    }

    companion object {
        const val MEDIA_TYPE_KEY = "mediaType"
        const val ACTION_KEY = "action"
        const val ACTION_ADD_PHOTOS = 1003
        const val LIST_PHOTO_KEY = "list-photo"
        const val SLIDE_ID_KEY = "list-photo-slideId"

        /**
         * Opens the picker without ACTION_KEY, so the action reads 0 and a new slideshow is
         * started.
         */
        fun start(activity: Activity, mediaType: MediaType) {
            val intent = Intent(activity, PickMediaActivity::class.java)
            intent.putExtra(MEDIA_TYPE_KEY, mediaType)
            activity.startActivity(intent)
        }
    }
}
