/*
 * An Android editor screen that previews a slideshow of still images through an OpenGL view and
 * lets the user change transitions, per-slide durations, music, text stickers and colour lookups
 * before saving a draft or exporting a video. setupPreview creates the GL view and renderer, then
 * either loads a saved SlidesData or builds an ImageSlideDataContainer from picked paths, and
 * afterwards starts a 40 ms CountDownTimer. Each tick advances currentDuration and asks the
 * container for the frame at that time. When the frame's timestamp changes, the tick applies a new
 * transition, and it then renders the frame. Seeks pause playback, build a seek frame on a worker
 * thread and render it on the UI thread. isPlaying, currentDuration, currentSlide and lastSlide
 * are shared by the timer, the seek paths and the list adapters, and mImageSlideDataContainer must
 * be assigned before any of them runs. A draft is saved as Gson JSON in MMKV, and an export hands
 * a Bundle to ProcessVideoActivity.
 */
package com.app.slideshow.ui.slide_show

import app.slideshow.adapter.ImageSlideAdapter
import app.slideshow.adapter.LookupAdapter
import app.slideshow.adapter.SelectableImageAdapter
import app.ads.AdManager
import analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.app.slideshow.base.BaseSlideShow
import com.app.slideshow.base.BaseSlideShow.EditMode
import com.app.slideshow.base.HomeCustomPopupView
import com.app.slideshow.base.MusicLoader
import com.app.slideshow.base.SlideExportView
import com.app.slideshow.custom_view.VideoControllerView
import com.app.slideshow.models.MusicReturnData
import com.app.slideshow.models.SlidesData
import com.app.slideshow.ui.pick_media.PickMediaActivity
import com.app.slideshow.ui.process_video.ProcessVideoActivity
import com.app.slideshow.utils.Utils
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.octool.slideshow.R
import com.tencent.mmkv.MMKV
import app.slideshow.databinding.ImageListBinding
import app.slideshow.databinding.SetDurationBinding
import app.slideshow.databinding.TransitionBinding
import ext.getFileName
import utils.AdViewUtils
import app.slideshow.fragment.SlideShowFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.StickerData
import media.TabItem
import app.media.ThemeData
import render.FrameCache
import render.ImageGlView
import render.ImageSlideDataContainer
import render.ImageSlideRenderer
import app.slideshow.progress.TextStickerView
import transition.TransitionInfo
import java.io.File

/**
 * Answers the BaseSlideShow hooks (isPlaying, seekTo, updateSeek, pauseVideo, playVideo,
 * getTotalDuration, getCurrentPosition, getFramePaths) from its own playback state.
 */
class ImageSlideShowActivity : BaseSlideShow() {
    private lateinit var mLookupListAdapter: LookupAdapter
    private lateinit var mImageGLView: ImageGlView
    private lateinit var mImageSlideRenderer: ImageSlideRenderer
    /**
     * Guards openPickMedia, which sets it to false for one second after it launches the picker, so
     * a double tap opens only one picker.
     */
    private var canPickMedia: Boolean = true
    /**
     * Name of the loaded draft, passed to the export dialog; it stays null when the screen opens
     * from freshly picked images.
     */
    private var slidesName: String? = null

    private lateinit var durationBinding: SetDurationBinding
    private lateinit var transitionBinding: TransitionBinding
    private lateinit var filterBinding: ImageListBinding

    /**
     * Assigned on a worker thread (setImagePaths) or an IO coroutine (loadSlides) and read on the
     * UI thread, hence volatile; as a lateinit it throws if read before that assignment completes.
     */
    @Volatile
    lateinit var mImageSlideDataContainer: ImageSlideDataContainer

    /**
     * Changed only by startPlayback and pausePlayback; the timer ticks advance time only while it
     * is true.
     */
    private var isPlaying = false
    /**
     * When true, the next play tap rewinds currentDuration to 0 and clears the flag before
     * toggling playback.
     */
    private var resumeFromStart = false
    /**
     * Non-null only when the screen opened with a serialized SlidesData extra; saveSlides then
     * updates this object in place instead of building a new one.
     */
    private var slidesData: SlidesData? = null
    /**
     * Read from the intent's long extra, 0 when absent, and used for both id arguments when
     * saveSlides builds a new SlidesData.
     */
    private var slideId: Long = 0
    /**
     * Thumbnail strip in the transition panel; its item positions are the slide indexes used by
     * the seek paths.
     */
    private val pathAdapter = SelectableImageAdapter()
    private lateinit var mImageWithLookupAdapter: ImageSlideAdapter
    /**
     * Ordered image paths of the slideshow. applyPickedImages replaces the list object, while
     * setImagePaths and loadSlides clear and refill it.
     */
    private var imagePaths = ArrayList<String>()

    /**
     * Holds only the most recently started timer, which is the one onDestroy cancels.
     */
    private var playTimer: CountDownTimer? = null
    /**
     * Playback position in milliseconds; ticks add 40 and seeks set it directly.
     */
    private var currentDuration: Int = 0
    /**
     * Timestamp of the last frame rendered by startPlaybackTimer; altFrameTs plays the same role for
     * startPlaybackTimerAlt.
     */
    private var frameTs: Long = 0
    private var altFrameTs: Long = 0

    /**
     * Index of the slide being shown or chosen; -1 before any selection, and updateSlideDuration
     * and updateSlideTransition do nothing while it is -1.
     */
    private var currentSlide = -1
    /**
     * Set from outside through setSelectedTabIndex; the music tab uses it to choose between the
     * runtime permission request and the confirm dialog.
     */
    private var selectedTab = 0
    /**
     * A default ThemeData unless the intent names a theme file, in which case it points at that
     * name plus ".mp4" under the theme folder; export passes it on unchanged.
     */
    private var theme_data = ThemeData()
    /**
     * Chosen at random when the activity object is constructed, then handed to the renderer and to
     * the export bundle.
     */
    private var gsTransition: TransitionInfo = randomTransition()

    /**
     * Set to the draft's name when a saved slideshow is loaded.
     */
    private var moviePath = ""
    /**
     * Lookup of the current slide, as returned by the image adapter in refreshCurrentSlide.
     */
    private var currentLookup: Utils.LookupType = Utils.LookupType.NONE
    private var frameCache: FrameCache? = FrameCache()
    override fun isImageSlideShow(): Boolean {
        return true
    }

    /**
     * Main-thread scope used for loading drafts and posting seek bar updates; onDestroy cancels
     * it, and pending work is dropped with it.
     */
    val editorScope = CoroutineScope(Dispatchers.Main)

    /**
     * Intent extra keys for the picked path list, the serialized SlidesData and the header title.
     */
    companion object {
        const val IMAGE_PICKED_LIST_KEY = "Image picked list"
        const val IMAGE_SLIDE_LIST_KEY = "Image Slide list"
        const val IMAGE_SLIDE_NAME_KEY = "Image Slide name"
    }

    override fun isPlaying(): Boolean {
        return isPlaying
    }

    /**
     * Picks one TransitionType uniformly from all enum values; when Utils has no TransitionInfo
     * for that type, a default TransitionInfo is used.
     */
    fun randomTransition(): TransitionInfo {
        val type = Utils.TransitionType.values().random()
        return Utils.getTransitionByType(type) ?: TransitionInfo()
    }

    /**
     * Compares the tapped tab's text with each tab label, so the matching tab turns orange
     * (#FE7001) and the other four turn white; a text that matches no label leaves all five white.
     */
    private fun updateTabColor(textView: TextView) {
        if (textView.text == getString(R.string.transition)) {
            baseEditBinding.transitionTab.setTextColor(Color.parseColor("#FE7001"))
        } else {
            baseEditBinding.transitionTab.setTextColor(Color.parseColor("#ffffff"))
        }
        if (textView.text == getString(R.string.duration)) {
            baseEditBinding.durationTab.setTextColor(Color.parseColor("#FE7001"))
        } else {
            baseEditBinding.durationTab.setTextColor(Color.parseColor("#ffffff"))
        }
        if (textView.text == getString(R.string.music)) {
            baseEditBinding.musicTab.setTextColor(Color.parseColor("#FE7001"))
        } else {
            baseEditBinding.musicTab.setTextColor(Color.parseColor("#ffffff"))
        }

        if (textView.text == getString(R.string.text)) {
            baseEditBinding.textTab.setTextColor(Color.parseColor("#FE7001"))
        } else {
            baseEditBinding.textTab.setTextColor(Color.parseColor("#ffffff"))
        }
        if (textView.text == getString(R.string.filter)) {
            baseEditBinding.filterTab.setTextColor(Color.parseColor("#FE7001"))
        } else {
            baseEditBinding.filterTab.setTextColor(Color.parseColor("#ffffff"))
        }
    }

    /**
     * Each tab recolours itself first, then switches editMode and opens its panel only when that
     * mode is not already active and stickerReady is true; tapping the active tab only recolours
     * it.
     */
    private fun bindTabClickListeners() {

        baseEditBinding.transitionTab.setOnClickListener {
            updateTabColor(it as TextView)
            if (editMode != EditMode.TRANSITION && stickerReady) {
                editMode = EditMode.TRANSITION
                showTransitionPanel()

                Analytics.logClick("transitionTab")
            }
        }

        baseEditBinding.durationTab.setOnClickListener {
            updateTabColor(it as TextView)
            if (editMode != EditMode.DURATION && stickerReady) {
                editMode = EditMode.DURATION
                showDurationPanel()

                Analytics.logClick("durationTab")
            }
        }

        baseEditBinding.musicTab.setOnClickListener {
            Analytics.logView("musicTab")
            updateTabColor(it as TextView)
            if (editMode != EditMode.MUSIC && stickerReady) {
                // Permission rationale string, formatted with the app name.
                val rationale = getString(
                    R.string.audio_permission_message,
                    getString(R.string.app_name)
                )
                // A selectedTab below 1 goes through the runtime permission request; any other
                // value shows the confirm dialog with MusicMoreCallback. This branch does not set
                // editMode itself.
                if (selectedTab < 1) {
                    this.requestPermissionsIfNeeded(secondaryPermissionIds, MusicDialogCallback(this, rationale))
                } else {
                    showMusicPermissionDialog(rationale, MusicMoreCallback(this))
                }
            }
        }

        baseEditBinding.textTab.setOnClickListener {
            Analytics.logView("textTab")
            updateTabColor(it as TextView)
            if (editMode != EditMode.TEXT && stickerReady) {
                editMode = EditMode.TEXT
                showTextTools(this)
            }
        }

        baseEditBinding.filterTab.setOnClickListener {
            Analytics.logView("filterTab")
            updateTabColor(it as TextView)
            if (editMode != EditMode.FILTER) {
                if (stickerReady) {
                    editMode = EditMode.FILTER
                    showFilterPanel()
                    // Selects the first entry of the image list each time the filter panel opens.
                    mImageWithLookupAdapter.selectAndGetLookupType(0)
                }
            }
        }

    }

    /**
     * Reuses the durationBinding inflated in setupPreview. The seek bar starts at the current
     * slide's start plus the transition offset, in whole seconds: a start of 6500 ms with an
     * offset of 500 shows 7.
     */
    private fun showDurationPanel() {
        this.showToolView(durationBinding.root)
        val rawPosition =
            mImageSlideDataContainer.getSlideStart(currentSlide) + mImageSlideDataContainer.getTransitionOffset()
        durationBinding.changeDurationSeekBar.setCurrentDuration(rawPosition / 1000)
        durationBinding.totalDurationLabel.text =
            Utils.convertSecToTimeString(mImageSlideDataContainer.getTotalDuration() / 1000)
        durationBinding.durationImageList.adapter = mImageWithLookupAdapter
            .also { it.setItemList(mImageSlideDataContainer.getImageSlides()) }
        durationBinding.durationImageList.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )
        // First callback, for each new seconds value: pause, move the container's seek offset, set
        // the current slide's duration, then recompute the total label and the controller's
        // maximum from the new total. Second callback: seek back to the start of the current
        // slide.
        durationBinding.changeDurationSeekBar.setListeners({ seconds ->
            pausePlayback()
            updateSeekOffset(seconds)
            updateSlideDuration(seconds)
            durationBinding.totalDurationLabel.text =
                Utils.convertSecToTimeString(mImageSlideDataContainer.getTotalDuration() / 1000)
            baseEditBinding.videoControllerView.setMaxDuration(mImageSlideDataContainer.getTotalDuration())
        }, {
            seekToCurrentSlide()
        })
        // Brings the list selections in line with the container's current index.
        refreshCurrentSlide()
    }

    /**
     * Unlike the other panels, this one inflates a fresh ImageListBinding on every opening and
     * pauses playback first; the icon swap shows the play icon when it was hidden.
     */
    private fun showFilterPanel() {
        if (baseEditBinding.playIcon.visibility == View.INVISIBLE) {
            AdViewUtils.show(baseEditBinding.playIcon)
            AdViewUtils.hide(baseEditBinding.pauseIcon)
        }
        pausePlayback()
        filterBinding = ImageListBinding.inflate(layoutInflater)
        this.showToolView(filterBinding.root)
        filterBinding.lookupList.adapter = mLookupListAdapter
        filterBinding.lookupList.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        filterBinding.imageList.adapter = mImageWithLookupAdapter
            .also { it.setItemList(mImageSlideDataContainer.getImageSlides()) }
        // Count label, for example "5 " followed by the images string when the adapter holds five
        // slides.
        filterBinding.textNumberImage.text = mImageWithLookupAdapter.itemCount
            .toString() + " " + getString(R.string.images)
        filterBinding.imageList.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        refreshCurrentSlide()

    }

    /**
     * A new pager adapter is attached on every opening, so the four category fragments are created
     * again each time.
     */
    private fun showTransitionPanel() {
        if (baseEditBinding.playIcon.visibility == View.INVISIBLE) {
            AdViewUtils.show(baseEditBinding.playIcon)
            AdViewUtils.hide(baseEditBinding.pauseIcon)
        }
        val pagerAdapter = TransitionPagerAdapter(supportFragmentManager)
        transitionBinding.slideViewPager.adapter = pagerAdapter
        // The listener from an earlier opening is dropped; setupWithViewPager below adds the tabs'
        // own again.
        transitionBinding.slideViewPager.clearOnPageChangeListeners()
        transitionBinding.slideViewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Keeps the tab strip on the page the user swiped to.
                transitionBinding.slideTabs.getTabAt(position)?.select()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        transitionBinding.slideTabs.setupWithViewPager(transitionBinding.slideViewPager)
        transitionBinding.slideImageListView.adapter = pathAdapter
        transitionBinding.slideImageListView.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // The first tab, the basic category, is selected each time the panel opens.
        transitionBinding.slideTabs.getTabAt(0)?.select()
        this.showToolView(transitionBinding.root)
        transitionBinding.addPhotoIcon.setOnClickListener { view ->
            onEditAddClick(
                view
            )
        }
    }

    private fun onEditAddClick(view: View) {
        Analytics.logClick("editSlide_add")
        this.openPickMedia()
    }

    /**
     * Sends the current paths to PickMediaActivity with ACTION_ADD_PHOTOS under request code 1004,
     * the code onActivityResult matches.
     */
    private fun openPickMedia() {
        if (canPickMedia) {
            canPickMedia = false

            val intent = Intent(this, PickMediaActivity::class.java)
            intent.putExtra("action", PickMediaActivity.ACTION_ADD_PHOTOS)
            intent.putStringArrayListExtra("list-photo", imagePaths)
            intent.putExtra("list-photo-slideId", "")
            startActivityForResult(
                intent,
                1004
            )
            // Blocks repeated taps on the add button for one second
            object : CountDownTimer(1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    canPickMedia = true
                }
            }.start()
        }
    }

    /**
     * Converts seconds to milliseconds and subtracts the transition offset before handing the
     * value to the container: 4 seconds with an offset of 500 gives 3500.
     */
    private fun updateSeekOffset(seconds: Int) {
        mImageSlideDataContainer.seekOffset(seconds * 1000 - mImageSlideDataContainer.getTransitionOffset())
    }

    /**
     * The dialog callback saves the draft under the chosen file name minus its extension
     * ("trip.mp4" gives "trip") and then finishes the activity. The video export starts on its own
     * thread before finish, and only when shouldExport is true.
     */
    private fun exportSlides() {
        pausePlayback()
        showExportDialog(slidesName) { videoQuality, bitRate, filename, shouldExport ->
            val fileName: String = getFileName(filename).substringBeforeLast(".")
            saveSlides(fileName)
            if (shouldExport) {
                exportInBackground(videoQuality, bitRate, filename)
            }
            finish()
        }
    }

    /**
     * Does nothing when already paused, so callers may invoke it freely. startPlayback has no
     * such check and restarts the renderer and player each time.
     */
    private fun pausePlayback(){
        if (!isPlaying) return
        isPlaying = false
        mImageSlideRenderer.pause()
        pauseAudio()
    }

    fun startPlayback(){
        isPlaying = true
        mImageSlideRenderer.play()
        playAudio()
    }

    /**
     * Runs when playback reaches or passes the end. It pauses, resets the container and renderer,
     * selects slide 0 in the lists and seeks to 0. Because the pause comes first, wasPlaying in
     * seekToTime is false, so playback stays stopped at 0. pathAdapter.getItem(0) needs at least
     * one image.
     */
    private fun resetToFirstSlide() {
        pausePlayback()
        mImageSlideDataContainer.reset()
        mImageSlideRenderer.clearFrame()
        pathAdapter.selectPosition(0)
        mLookupListAdapter.setImagePath(pathAdapter.getItem(0).path)
        mImageWithLookupAdapter.selectAndGetLookupType(0)
        this.seekToTime(0)
        this.currentDuration = 0
        updateCurrentDuration()
    }

    private fun seekToCurrentSlide(){
        // slideStart ends as the start time of slide currentSlide: the sum of transitionPlaytime plus the
        // transition offset over the slides before it. Example: slides of 3000 ms and an offset of
        // 500 give 7000 for currentSlide 2. With currentSlide -1 the break never fires and slideStart
        // covers every slide.
        val slides = mImageSlideDataContainer.getSlides()
        var index = 0
        var slideStart = 0
        for (slide in slides){
            if (index == currentSlide) break
            slideStart += slide.transitionPlaytime + mImageSlideDataContainer.getTransitionOffset()
            index++
        }
        // Same reset as resetToFirstSlide but for currentSlide. The pause comes before seekToTime,
        // so the seek leaves playback paused. getItem(currentSlide) needs a valid index.
        pausePlayback()
        mImageSlideDataContainer.reset()
        mImageSlideRenderer.clearFrame()
        pathAdapter.selectPosition(currentSlide)
        mLookupListAdapter.setImagePath(pathAdapter.getItem(currentSlide).path)
        mImageWithLookupAdapter.selectAndGetLookupType(currentSlide)
        this.seekToTime(slideStart)
        this.currentDuration = slideStart
        updateCurrentDuration()
    }

    /**
     * Sets currentDuration and the renderer position synchronously, so getCurrentPosition reports
     * the target at once while the frame follows asynchronously.
     */
    private fun seekToTime(position: Int, shouldPlay: Boolean = true) {
        // Captured before pausePlayback, which clears isPlaying. The frame is built on a worker
        // thread and rendered on the UI thread, and playback resumes only if it was running before
        // the seek.
        val wasPlaying = isPlaying
        pausePlayback()
        mImageSlideRenderer.setDirty(true)
        currentDuration = position
        mImageSlideRenderer.setPosition(currentDuration)
        Thread {
            val frameData = mImageSlideDataContainer.getSeekFrame(position)
            // Makes the next startPlaybackTimer tick see a changed timestamp, unless a frame's
            // timestamp is itself 1, so that tick reapplies the transition. altFrameTs, used by
            // startPlaybackTimerAlt, is not touched.
            frameTs = 1L
            mImageSlideRenderer.clearFrame()
            runOnUiThread {
                mImageSlideRenderer.render(frameData)
                // Audio moves to the same millisecond only after the seek frame is drawn.
                seekAudio(position)
                if (wasPlaying) {
                    startPlayback()
                } else {
                    pausePlayback()
                }
            }
        }.start()
    }

    /**
     * A position at or past the total duration rewinds to the first slide instead of seeking: with
     * a total of 9000, a position of 9000 resets.
     */
    override fun seekTo(position: Int) {
        if (mImageSlideDataContainer.getTotalDuration() <= position) {
            resetToFirstSlide()
        } else {
            this.seekToTime(position)
        }
    }

    /**
     * Applies the same end-of-range rule as seekTo.
     */
    override fun updateSeek(position: Int, shouldPlay: Boolean) {
        if (mImageSlideDataContainer.getTotalDuration() <= position) {
            resetToFirstSlide()
        } else {
            this.seekToTime(position)
        }
    }

    /**
     * Called on a worker thread from onActivityResult, so the container is updated off the UI
     * thread and only the view work is posted back. The maximum duration is set before the rewind
     * to slide 0, and the thumbnail list receives the new paths last.
     */
    private fun applyPickedImages(paths: ArrayList<String>) {
        imagePaths = paths
        mImageSlideDataContainer.updateImages(paths)
        runOnUiThread {
            mImageSlideRenderer.setDirty(true)
            setMaxDuration(mImageSlideDataContainer.getTotalDuration())
            resetToFirstSlide()
            pathAdapter.setItems(paths)
        }
    }

    /**
     * Handles a fresh slideshow built from picked paths; it drives playback with
     * startPlaybackTimer, which compares timestamps against frameTs.
     */
    private fun setImagePaths(paths: ArrayList<String>) {
        imagePaths.clear()
        currentDuration = 0
        imagePaths.addAll(paths)
        pathAdapter.setItems(imagePaths)
        // The container is built on a worker thread. The timer is started only after it exists,
        // because every tick reads it, and not once the editor is destroyed.
        Thread {
            mImageSlideDataContainer = ImageSlideDataContainer(imagePaths)
            runOnUiThread {
                if (isDestroyed) return@runOnUiThread
                setMaxDuration(mImageSlideDataContainer.getTotalDuration())
                // The playing flag is set before the timer starts, so the first tick already
                // advances time.
                startPlayback()
                startPlaybackTimer()
            }
        }.start()
    }

    /**
     * Handles a saved draft. The container is rebuilt from the saved image list and SlidesData on
     * Dispatchers.IO. Then, on Main, the maximum duration, text stickers, playback and the
     * alternate timer loop are set up in that order.
     */
    private fun loadSlides(data: SlidesData) {
        imagePaths.clear()
        currentDuration = 0
        imagePaths.addAll(data.mImageList)
        pathAdapter.setItems(imagePaths)
        editorScope.launch(Dispatchers.IO){
            mImageSlideDataContainer = ImageSlideDataContainer(data.mImageList, data)
            withContext(Dispatchers.Main){
                setMaxDuration(mImageSlideDataContainer.getTotalDuration())
                addTextStickers(data)
                startPlayback()
                startPlaybackTimerAlt()
            }
        }
    }

    /**
     * Rebuilds one TextStickerView per saved model and gives each a fresh view id, which is
     * written back into the model; export later finds each sticker view by model.viewId.
     * currentTextSticker ends as the last view added. An empty list adds nothing and leaves the
     * text adapter as it was.
     */
    fun addTextStickers(data: SlidesData) {
        val textStickerAddedDataModelList = data.textStickerAddedDataModelList
        if (textStickerAddedDataModelList.isNotEmpty()) {
            for (index in 0 until textStickerAddedDataModelList.size) {
                val model = textStickerAddedDataModelList[index]
                val stickerView = TextStickerView(this, null, true, model)
                stickerView.id = View.generateViewId()
                model.viewId = stickerView.id
                textStickerAddedDataModelList[index] = model
                currentTextSticker = stickerView
                baseEditBinding.stickerContainer.addView(currentTextSticker)
            }
            updateTextSlidesAdapter(textStickerAddedDataModelList)
        }
    }

    /**
     * Runs on a worker thread from onResume; if any listed image file no longer exists, the editor
     * is closed through finish on the UI thread.
     */
    private fun checkImageFilesExist() {
        for(i in imagePaths){
            if (!File(i).exists()) {
                runOnUiThread{finish()}
            }
        }
    }

    /**
     * Called on every tick. The adapter's lookup is read each time, but the thumbnail selection
     * and the lookup preview image change only when the index differs from lastSlide, so playback
     * within one slide does not rebind those lists.
     */
    private fun refreshCurrentSlide() {
        val newIndex = mImageSlideDataContainer.getCurrentIndex()
        currentLookup = mImageWithLookupAdapter.selectAndGetLookupType(newIndex)
        if (lastSlide != newIndex) {
            lastSlide = newIndex
            pathAdapter.selectPosition(newIndex)
            mLookupListAdapter.setImagePath(pathAdapter.getItem(newIndex).path)
            mLookupListAdapter.selectLookup(currentLookup)
        }
        currentSlide = newIndex
    }

    /**
     * Toggles between pausePlayback and startPlayback; it is ignored while screenVisible is true.
     */
    private fun onPlayButtonClicked(){
        if (screenVisible) return
        if (resumeFromStart) {
            currentDuration = 0
            resumeFromStart = false
        }
        if (isPlaying){
            Analytics.logClick("editSlide_pause")
            pausePlayback()
        }else{
            Analytics.logClick("editSlide_play")
            startPlayback()
        }
    }

    override fun setVideoVolume(volume: Float) {

    }

    /**
     * Connects the export button, the controller's seek bar, taps on the GL view (play or pause)
     * and taps on the thumbnails.
     */
    override fun setupActions() {
        this.showExportButton { exportSlides() }
        baseEditBinding.videoControllerView.setOnChangeListener(object :
            VideoControllerView.OnChangeListener {
            // A seek from the controller goes straight to seekToTime, without the end-of-duration
            // check that seekTo applies.
            override fun onSeekFinished(msDuration: Int) {
                this@ImageSlideShowActivity.seekToTime(msDuration)
            }

            override fun onProgressChanged(duration: Float) {

            }
        })

        mImageGLView.setOnClickListener {  this@ImageSlideShowActivity.onPlayButtonClicked() }

        // A thumbnail tap records the slide index and seeks to that slide's start.
        pathAdapter.onItemSelected = { pos ->
            run {
                Analytics.logClick("editSlide_clickPhoto")
                this@ImageSlideShowActivity.setCurrentSlideIndex(pos)
                val slides = mImageSlideDataContainer.getSlides()
                // Start time of the tapped slide, summed the same way as in seekToCurrentSlide.
                // Example: pos 1 with a first slide of 3000 ms and an offset of 500 gives 3500.
                var timeOffset = 0
                for(i in slides.indices){
                    if(i < pos){
                        timeOffset += slides[i].transitionPlaytime + mImageSlideDataContainer.getTransitionOffset()
                    }else{
                        break
                    }
                }
                this@ImageSlideShowActivity.seekToTime(timeOffset)

            }
        }
    }

    /**
     * Passes the audio permission, authorization and cancel strings plus message to
     * showConfirmDialog, and forwards its boolean answer to listener.
     */
    fun showMusicPermissionDialog(
        message: String,
        listener: (Boolean) -> Unit,
    ) {
        this.showConfirmDialog(
            getString(R.string.audio_permissions),
            getString(R.string.authorization),
            getString(R.string.cancel),
            message,
            "music_permission"
            ) { isOK: Boolean -> listener.invoke(isOK) }
    }

    /**
     * Order matters here: the bindings are inflated before the tab listeners can open panels, and
     * the GL view and renderer exist before either load path starts a timer. A serialized
     * SlidesData extra takes priority over the picked list; with neither, or with an empty list,
     * the activity finishes.
     */
    override fun setupPreview() {
        AdManager.loadAd("ca-app-pub-0000000000000000/0000000000")
        durationBinding = SetDurationBinding.inflate(layoutInflater)
        transitionBinding = TransitionBinding.inflate(layoutInflater)
        this.hideFolderSelector()
        // The header shows the name from the intent, or the default make-slideshow title when that
        // extra is absent.
        val headerTitle = intent.getStringExtra(IMAGE_SLIDE_NAME_KEY) ?: getString(R.string.make_slideshow)
        this.setHeaderTitle(headerTitle)
        this.confirmPending = true
        bindTabClickListeners()

        val extraThemeFileName: String = intent.getStringExtra("themeFileName") ?: ""
        slideId = intent.getLongExtra("list-photo-slideId",0)
        if (extraThemeFileName.isNotEmpty()) {
            theme_data = ThemeData(
                Utils.getThemeFolderPath() + "/" + extraThemeFileName + ".mp4"
            )
        }
        val imagePicked = intent.getStringArrayListExtra(IMAGE_PICKED_LIST_KEY)
        val slideList = intent.getSerializableExtra(IMAGE_SLIDE_LIST_KEY)

        mImageGLView = ImageGlView(this, null)
        mImageSlideRenderer = ImageSlideRenderer(gsTransition)
        mImageGLView.setSlideRenderer(mImageSlideRenderer)
        this.addGlSurfaceView(mImageGLView)

        if (slideList != null) {
            // The cast throws ClassCastException if the extra under this key is not a SlidesData.
            slidesData = slideList as SlidesData
            // The lookup adapter's callback applies the chosen lookup to the current image and
            // redraws the frame at the current position.
            mLookupListAdapter = LookupAdapter(slidesData!!.firstPicturePath) { lookup ->
                mImageWithLookupAdapter.setLookupType(lookup)
                seekFrameAsync(currentDuration)
            }
            slidesName = slidesData!!.slidesName
            loadSlides(slidesData!!)
            // Music is loaded on its own thread, and only when the draft's audio path is not the
            // empty string.
            slidesData!!.musicReturnData.takeIf { it.getAudioFilePath() != "" }?.run { Thread(MusicLoader(getShowName(), getAudioFilePath(), getStartTime(), getEndTime(), this@ImageSlideShowActivity)).start() }
            moviePath = slidesData!!.slidesName
        } else if (imagePicked != null && imagePicked.size >= 1) {
            mLookupListAdapter = LookupAdapter(imagePicked[0]) { lookup ->
                mImageWithLookupAdapter.setLookupType(lookup)
                seekFrameAsync(currentDuration)
            }
            setImagePaths(imagePicked)
        } else {
            finishAfterTransition()
        }

        // Tapping an image-list entry shows its image and lookup in the filter row, moves the
        // duration seek bar to that slide's length in whole seconds, and seeks to the slide's
        // start. For example, a transitionPlaytime of 2500 with an offset of 500 gives 3 on the
        // seek bar.
        mImageWithLookupAdapter = ImageSlideAdapter{entry, index ->
            mLookupListAdapter.setImagePath(entry.fromImagePath)
            mLookupListAdapter.selectLookup(entry.lookupType)
            this@ImageSlideShowActivity.setCurrentSlideIndex(index)
            val slides = mImageSlideDataContainer.getSlides()
            val selected_duration = (slides[index].transitionPlaytime + mImageSlideDataContainer.getTransitionOffset()) / 1000
            updateLayoutChangeDuration(selected_duration)
            var timeOffset = 0
            for(i in slides.indices){
                if(i < index){
                    timeOffset += slides[i].transitionPlaytime + mImageSlideDataContainer.getTransitionOffset()
                }else{
                    break
                }
            }
            this@ImageSlideShowActivity.seekToTime(timeOffset)

        }
        // The editor opens in transition mode with the transition panel showing.
        this.editMode = EditMode.TRANSITION
        showTransitionPanel()
    }



    /**
     * The transition goes through the GL view rather than directly to the renderer.
     */
    fun applyTransition(transition: TransitionInfo){
        mImageGLView.setTransition(transition)
    }

    /**
     * Ticks every 40 ms over a 4,000,000 ms countdown that restarts itself in onFinish, so the
     * loop runs until it is cancelled. While playing, each tick adds 40 ms; reaching the total
     * resets to slide 0, paused. For example, with a total of 9000, 8960 becomes 9000 and triggers
     * the reset. A timestamp that differs from frameTs marks a new segment, so the seek bar,
     * transition and cleared frame are updated before rendering.
     */
    private fun startPlaybackTimer() {
        this.playTimer = object : CountDownTimer(4000000, 40) {
            override fun onTick(millisUntilFinished: Long) {
                // The total is read on every tick, so a duration edit takes effect on the next
                // tick.
                val totalDuration = mImageSlideDataContainer.getTotalDuration()
                if (this@ImageSlideShowActivity.isPlaying) {
                    currentDuration += 40
                    if (currentDuration >= totalDuration) {
                        resetToFirstSlide()
                    } else {
                        updateCurrentDuration()
                        val newData = mImageSlideDataContainer.getFrameAt(currentDuration)
                        if (newData.getTimestamp() != frameTs) {
                            updateLayoutChangeDuration(newData.getDuration())
                            val data = Utils.getTransitionByType(newData.getTransition())
                            this@ImageSlideShowActivity
                                .applyTransition(data ?: TransitionInfo())
                            mImageSlideRenderer.clearFrame()
                            frameTs = newData.getTimestamp()
                        }
                        mImageSlideRenderer.render(newData)
                        this@ImageSlideShowActivity.refreshCurrentSlide()
                    }
                }
            }

            override fun onFinish() {
                this.start()
            }
        }.start()
    }

    /**
     * Same loop as startPlaybackTimer, but it tracks the last timestamp in altFrameTs instead of
     * frameTs. It is started when a saved SlidesData is loaded.
     */
    fun startPlaybackTimerAlt(){
        this.playTimer = object : CountDownTimer(4000000, 40) {
            override fun onTick(millisUntilFinished: Long) {
                val totalDuration = mImageSlideDataContainer.getTotalDuration()
                if (this@ImageSlideShowActivity.isPlaying) {
                    currentDuration += 40
                    if (currentDuration >= totalDuration) {
                        resetToFirstSlide()
                    } else {
                        updateCurrentDuration()
                        val newData = mImageSlideDataContainer.getFrameAt(currentDuration)
                        if (newData.getTimestamp() != altFrameTs) {
                            updateLayoutChangeDuration(newData.getDuration())
                            val data = Utils.getTransitionByType(newData.getTransition())
                            this@ImageSlideShowActivity.applyTransition(data ?: TransitionInfo())
                            mImageSlideRenderer.clearFrame()
                            altFrameTs = newData.getTimestamp()
                        }
                        mImageSlideRenderer.render(newData)
                        this@ImageSlideShowActivity.refreshCurrentSlide()
                    }
                }
            }

            override fun onFinish() {
                this.start()
            }
        }.start()
    }

    /**
     * For each text sticker, its view is drawn into a bitmap the size of the sticker container,
     * and the bitmap is saved to a temp file and recorded with its start and end milliseconds. A
     * model whose view is not a TextStickerView still gets a blank bitmap saved. The bitrate
     * travels under the key "bitRare" and the action is 1001.
     */
    private fun exportInBackground(
        videoQuality: Int,
        bitRate: Int,
        filename: String
    ) {
        Thread(Runnable {
            val stickerDataList = ArrayList<StickerData>()
            for (model in getTextStickerList()) {
                val bitmap = Bitmap.createBitmap(
                    baseEditBinding.stickerContainer.width,
                    baseEditBinding.stickerContainer.height,
                    Bitmap.Config.ARGB_8888
                )
                val view = findViewById<View>(model.viewId)
                if (view is TextStickerView) {
                    view.drawOnCanvas(Canvas(bitmap))
                }
                val stickerPath = Utils.saveStickerToTemp(bitmap)
                stickerDataList.add(StickerData(stickerPath, model.startTimeMilSec, model.endTimeMilSec))
            }
            val intent = Intent(this, ProcessVideoActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("stickerDataList", stickerDataList)
            bundle.putSerializable("imageDataList", mImageSlideDataContainer.getImageSlides())
            bundle.putString("musicPath", getAudioPathForAudioConcat())
            bundle.putFloat("musicVolume", getMusicVolume())
            bundle.putSerializable("themeData", theme_data)
            bundle.putInt("videoQuality", videoQuality)
            bundle.putString("filename", filename)
            bundle.putString("firstPhotoPath", mImageSlideDataContainer.getFirstImagePath())
            bundle.putInt("bitRare", bitRate)
            bundle.putSerializable("gsTransition", gsTransition)
            intent.putExtra("bundle", bundle)
            intent.putExtra("action", 1001)
            // The ad and the activity launch run on the UI thread, and ProcessVideoActivity is
            // started from the ad's completion callback.
            runOnUiThread {
                AdManager.showInterstitial(this, "ca-app-pub-0000000000000000/0000000000") {
                    startActivity(intent)
                }
            }
        }).start()
    }

    /**
     * Handles only the picker result: request 1004, RESULT_OK and non-null data. The picked list
     * is applied on a new thread.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1004 && resultCode == Activity.RESULT_OK && data != null) {
            val imagePicked = data.getStringArrayListExtra(IMAGE_PICKED_LIST_KEY)
            if (imagePicked != null) {
                Thread(Runnable {
                    this.applyPickedImages(imagePicked)
                }).start()
            }
        }
    }

    /**
     * Pauses, closes text editing and makes sure the editor layout is visible, then shows a popup.
     * Choosing the save-draft label opens SlideExportView with BackSaveHandler; any other choice
     * runs the base back handling and finishes.
     */
    override fun onBackPressed() {
        pausePlayback()
        closeTextEditLayout()
        if (baseEditBinding.editorLayout.visibility == View.GONE)
            AdViewUtils.show(baseEditBinding.editorLayout)
        val popupView = HomeCustomPopupView(this) { popupText ->
            if (popupText == this.saveDraftLabel) {
                XPopup.Builder(this).asCustom(
                    SlideExportView(
                        this, null, "back_save"
                        , BackSaveHandler(this)
                    )
                ).show()
            } else {
                super.onBackPressed()
                finish()
            }
        }

        XPopup.Builder(this)
            .asCustom(popupView)
            .show()
    }

    /**
     * The playback timer stops, editorScope's work is cancelled and the renderer is released after
     * the base class tears down. A draft save launched on editorScope before finish() is dispatched
     * ahead of the destroy, so it has already run.
     */
    override fun onDestroy() {
        super.onDestroy()
        playTimer?.cancel()
        editorScope.cancel()
        mImageSlideRenderer.release()
    }

    /**
     * The GL view pauses with the activity and playback stops; onResume resumes only the GL view,
     * so playback stays paused until the user plays it again.
     */
    override fun onPause() {
        super.onPause()
        mImageGLView.onPause()
        pausePlayback()
    }


    /**
     * Each resume also rechecks on a worker thread that every image file still exists.
     */
    override fun onResume() {
        super.onResume()
        mImageGLView.onResume()
        Thread(Runnable { this.checkImageFilesExist() }).start()
    }

    /**
     * Index that refreshCurrentSlide last synced the lists to; it starts at -1, so the first
     * refresh always syncs.
     */
    private var lastSlide = -1
    /**
     * Used after a lookup change. It records whether playback was running and pauses, builds the
     * frame at timeMs on a worker thread with true as the second getSeekFrame argument, then on
     * the UI thread draws it and repositions through seekToTime.
     */
    private fun seekFrameAsync(timeMs: Int){
        val shouldReplay = isPlaying
        pausePlayback()
        Thread(Runnable {
            val frameData = mImageSlideDataContainer.getSeekFrame(timeMs, true)
            currentDuration = timeMs
            runOnUiThread {
                mImageSlideRenderer.render(frameData)
                seekToTime(timeMs, false)
                if (shouldReplay) {
                    startPlayback()
                } else {
                    pausePlayback()
                }
            }
        }).start()
    }

    /**
     * For an existing draft, the object is updated in place from the container, paths, music and
     * stickers and stamped with the current time; if the name changed, the entry under the old
     * name is removed first. Otherwise a new SlidesData is built. The JSON is stored under a fixed
     * prefix plus the name, so renaming "A" to "B" deletes prefix+"A" and writes prefix+"B", and
     * two drafts with one name share a single entry.
     */
    fun saveSlides(name: String = ""){
        val data = slidesData
        if (data != null) {
            val originName = data.slidesName
            data.slides = mImageSlideDataContainer.getSlides()
            data.slideTime = mImageSlideDataContainer.getTotalDuration()
            data.firstPicturePath = mImageSlideDataContainer.getFirstImagePath()
            data.mImageList = imagePaths
            // A draft without music is stored with an empty MusicReturnData.
            data.musicReturnData = musicData ?: MusicReturnData()
            data.textStickerAddedDataModelList = this.getTextStickerList()
            data.updateTime = System.currentTimeMillis()
            var newName = originName
            if (name != originName) {
                val mmkv = MMKV.defaultMMKV()
                mmkv.removeValueForKey("mmkv_2bbaf87315c30763" + data.slidesName)
                newName = name
            }
            data.slidesName = newName
            val mmkv = MMKV.defaultMMKV()
            val key = "mmkv_2bbaf87315c30763" + newName
            mmkv.encode(key, Gson().toJson(data))
        } else {
            val savedSlidesData = SlidesData(
                slideId,
                mImageSlideDataContainer.getSlides(),
                name,
                slideId,
                mImageSlideDataContainer.getTotalDuration(),
                mImageSlideDataContainer.getFirstImagePath(),
                imagePaths,
                musicData ?: MusicReturnData(), this.getTextStickerList()
            )
            val mmkv = MMKV.defaultMMKV()
            val key = "mmkv_2bbaf87315c30763" + savedSlidesData.slidesName
            mmkv.encode(key, Gson().toJson(savedSlidesData))
        }
    }

    override fun getScreenTitle(): String {
        return getString(R.string.slide_show)
    }

    /**
     * Returns the same list object this class clears and refills.
     */
    override fun getFramePaths(): ArrayList<String> {
        return imagePaths
    }

    /**
     * Unlike onBackPressed, this does not pause playback, and the popup's choices go to
     * ShareDialogHandler.
     */
    override fun onToolbarBack() {
        this.closeTextEditLayout()
        if(baseEditBinding.editorLayout.visibility == View.GONE){
            AdViewUtils.show(baseEditBinding.editorLayout)
        }
        val popupView = HomeCustomPopupView(this, ShareDialogHandler(this))
        XPopup.Builder(this)
            .asCustom(popupView)
            .show()
    }

    /**
     * Lets outside handlers run the base back behaviour without this class's popup.
     */
    fun callSuperOnBackPressed() = super.onBackPressed()

    override fun pauseVideo() {
        pausePlayback()
    }

    override fun playVideo() {
        startPlayback()
    }

    override fun getTotalDuration(): Int {
        return mImageSlideDataContainer.getTotalDuration()
    }

    override fun getCurrentPosition(): Int {
        return currentDuration
    }

    fun setCurrentSlideIndex(index: Int) {
        currentSlide = index
    }

    fun setLastSlideIndex(index: Int) {
        lastSlide = index
    }

    fun setSelectedTabIndex(index: Int) {
        selectedTab = index
    }

    /**
     * The seconds value goes to the container unchanged for the current slide.
     */
    private fun updateSlideDuration(duration: Int) {
        if (this.currentSlide != -1) {
            mImageSlideDataContainer.setSlideDuration(this.currentSlide, duration)
        }
    }

    fun updateSlideTransition(transition: Utils.TransitionType) {
        if (this.currentSlide != -1) {
            mImageSlideDataContainer.setSlideTransition(this.currentSlide, transition)
        }
    }

    /**
     * Posts through editorScope on Main, so the update is queued even when called from the UI
     * thread, and it is dropped once the scope is cancelled.
     */
    fun updateLayoutChangeDuration(
        duration: Int
    ){
        editorScope.launch(Dispatchers.Main){
            durationBinding.changeDurationSeekBar.setCurrentDuration(duration)
        }
    }

    fun getSelectedTabIndex(): Int = selectedTab

    fun getCurrentSlideIndex(): Int = currentSlide

    fun getLastSlideIndex(): Int = lastSlide

    fun getGsTransition(): TransitionInfo = gsTransition

    fun setGsTransition(transition: TransitionInfo) {
        this.gsTransition = transition
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed. The four
     * fragments are created once per adapter and returned by index from the pages array.
     */
    inner class TransitionPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        val dimensionalTitle: String = this@ImageSlideShowActivity.getString(R.string.dimensional)
        val maskTitle: String = this@ImageSlideShowActivity.getString(R.string.mask)
        val cameraTitle: String = this@ImageSlideShowActivity.getString(R.string.camera_slideshow)
        val basicTitle: String = this@ImageSlideShowActivity.getString(R.string.basic)

        // Titles follow the order of the pages below
        private val pageTitles = arrayOf(
            basicTitle,
            dimensionalTitle,
            maskTitle,
            cameraTitle
        )

        private val pages = arrayOf(
            SlideShowFragment(Utils.TransitionCategory.BASIC),
            SlideShowFragment(Utils.TransitionCategory.DIMENSIONS),
            SlideShowFragment(Utils.TransitionCategory.MASK),
            SlideShowFragment(Utils.TransitionCategory.CAMERA)
        )

        override fun getCount(): Int {
            return pages.size
        }

        override fun getItem(index: Int): Fragment {
            return pages[index]
        }

        override fun getPageTitle(index: Int): CharSequence {
            return pageTitles[index]
        }
    }


    /**
     * Five tab items with ids 1 to 5, in the same order as the tabs bound in
     * bindTabClickListeners, each with 0 as the second argument.
     */
    fun buildTabItems(): ArrayList<TabItem> {
        val items = ArrayList<TabItem>()
        items.add(TabItem(1, 0, getString(R.string.transition)))
        items.add(TabItem(2, 0, getString(R.string.duration)))
        items.add(TabItem(3, 0, getString(R.string.music)))
        items.add(TabItem(4, 0, getString(R.string.text)))
        items.add(TabItem(5, 0, getString(R.string.filter)))
        return items
    }
}
