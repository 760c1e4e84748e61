/*
 * Base activity for a slideshow editor: it hosts the preview, swaps tool panels for music and text
 * stickers into one slot, and builds the export settings sheet, while subclasses supply playback
 * through the abstract hooks. bindViews must run before the other methods, because it sets the
 * lateinit bindings and adapters they use. Music moves from onSelectMusicClick through the picker
 * result in onActivityResult to applyMusic and cutAudio, which trims on a worker thread and hands
 * the result to updateMusicData and the injected AudioManager. Text stickers live in two places
 * that are kept in step: TextStickerView children of stickerContainer and models in
 * mTextStickerAddedAdapter, matched by view id.
 */
package com.app.slideshow.base

import adapter.TextStickerAddedAdapter
import app.slideshow.adapter.BitRateAdapter
import app.slideshow.adapter.VideoResolutionAdapter
import analytics.Analytics
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.media.MediaCodecList
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.slideshow.custom_view.CropVideoTimeView
import com.app.slideshow.models.MusicReturnData
import com.app.slideshow.models.TextSlideData
import com.app.slideshow.models.TextStickerAddedDataModel
import com.app.slideshow.modules.audio_manager.AudioManager
import com.app.slideshow.ui.select_music.SelectMusicActivity
import com.app.slideshow.utils.Utils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.octool.slideshow.R
import command.AudioCommands
import command.CommandExecutor
import app.slideshow.databinding.VideoEditorBinding
import app.slideshow.databinding.MainLayoutBinding
import app.slideshow.databinding.SoundVolumeBinding
import app.slideshow.databinding.TextStickerBinding
import app.slideshow.databinding.ExportSettingsBinding
import app.slideshow.databinding.ToolsBarBinding
import com.lxj.xpopup.XPopup
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import sticker.StickerView
import app.slideshow.progress.TextEditPanel
import app.slideshow.progress.TextStickerView
import app.media.BitRateModel
import app.media.VideoSaveDataModel
import utils.AdViewUtils
import kotlin.jvm.internal.Ref
import java.io.File
import kotlin.math.roundToInt

abstract class BaseSlideShow : BaseActivity(), KodeinAware {
    override val kodein by closestKodein()
    /**
     * Resolved lazily from the Kodein container on first access; all music playback, volume,
     * seeking and removal go through this one instance.
     */
    private val mAudioManager: AudioManager by instance()

    /**
     * Set in bindViews and public so subclasses can reach the preview, sticker container, tool
     * slot and overlay containers.
     */
    lateinit var baseEditBinding: VideoEditorBinding
    /**
     * Bound to the first child of android.R.id.content, so the activity's content view must
     * already be set when bindViews runs.
     */
    private lateinit var baseLayoutBinding: MainLayoutBinding
    private lateinit var toolsBinding: ToolsBarBinding
    lateinit var changeTextToolsBinding: TextStickerBinding
    private lateinit var changeMusicToolsBinding: SoundVolumeBinding
    private lateinit var videoResolutionAdapter: VideoResolutionAdapter
    lateinit var bitRateAdapter: BitRateAdapter
    /**
     * Holds one model per text sticker; each model's view id matches a TextStickerView in
     * stickerContainer, which is how updateTextEdit, bringStickerToFront and
     * updateTextStickerVisibility pair them up.
     */
    private lateinit var mTextStickerAddedAdapter: TextStickerAddedAdapter
    /**
     * Last trim that was applied; updateMusicData compares against it to skip reloading identical
     * music, and it is null when no music is set or after deletion.
     */
    var musicData: MusicReturnData? = null
    /**
     * Text editor panel that is open now, or null; onBackPressed, onResume and
     * hideTextEditKeyboard act on it only when present.
     */
    var textEditLayout: TextEditPanel? = null

    /**
     * Read by onBackPressed, pauseAudio and playAudio: only TEXT changes the text play button icon
     * and makes back commit the sticker being edited.
     */
    var editMode = EditMode.NONE
    /**
     * Video track volume from 0 to 1, kept so updateMusicLayout can put the seek bar back at
     * volume × 100.
     */
    private var volume: Float = 1f

    /**
     * Cleared when showAddTextLayout opens the editor and set true again 500 ms later by
     * markStickerReadyDelayed's background thread; volatile so the main thread sees that write.
     */
    @Volatile
    var stickerReady = true
    var isControllerHidden = false

    /**
     * Debounce for the music picker: onSelectMusicClick clears it and a thread sets it back after
     * one second, so a second tap within that second opens no second picker.
     */
    var musicSelectEnabled = true
    var currentTextSticker: TextStickerView? = null
    abstract fun getScreenTitle(): String
    abstract fun onToolbarBack()
    abstract fun pauseVideo()
    abstract fun playVideo()

    abstract fun setupPreview()
    abstract fun setupActions()
    /**
     * Used as thumbnail sources for the crop time view in updateChangeTextStickerLayout.
     */
    abstract fun getFramePaths(): ArrayList<String>
    /**
     * Upper bound of the crop time view and the end time given to every new sticker, so it shares
     * the unit of the sticker time range.
     */
    abstract fun getTotalDuration(): Int
    abstract fun getCurrentPosition(): Int
    abstract fun isImageSlideShow(): Boolean
    abstract fun isPlaying(): Boolean
    abstract fun setVideoVolume(volume: Float)
    abstract fun updateSeek(startProgress: Int, isImageView: Boolean)
    abstract fun seekTo(startProgress: Int)

    /**
     * Request code 1001 is the one onSelectMusicClick starts the picker with; the chosen music
     * arrives as a Serializable inside the "bundle" extra and is trimmed through applyMusic. super
     * runs for every result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && requestCode == 1001 && data != null) {
            val bundle = data.getBundleExtra("bundle")
            val model = bundle?.getSerializable("SelectMusicActivity.MUSIC_RETURN_DATA_KEY") as MusicReturnData
            applyMusic(model)

        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back is handled in layers: a full-screen overlay is removed first, then an open editor panel
     * asks whether to save, and only with both containers empty does the default back run.
     */
    override fun onBackPressed() {
        hideTextEditKeyboard()
        if (baseEditBinding.fullScreenOtherContainer.childCount > 0) {
            baseEditBinding.fullScreenOtherContainer.removeAllViews()
        } else if (baseEditBinding.otherLayoutContainer.childCount > 0) {
            val title = getString(R.string.save)
            val okButton = getString(R.string.save)
            val cancelButton = getString(R.string.cancel)
            val content = getString(R.string.do_you_want_to_save)
            showConfirmDialog(
                title,
                okButton,
                cancelButton,
                content,
                "slideSave_dg",
            ) {
                // When the dialog reports false, the panel is closed, and in TEXT mode the sticker
                // that finishEditing returns is still committed through updateTextEdit before the
                // panel reference is dropped.
                if (!it) {
                    closeTextEditLayout()
                    if (editMode == EditMode.TEXT) {
                        textEditLayout?.finishEditing()?.apply {
                            updateTextEdit(this, this.context)
                        }
                        textEditLayout = null
                    }
                } else {
                    // When it reports true in TEXT mode, the panel's current sticker is committed;
                    // updateTextEdit closes the panel at its end. Outside TEXT mode nothing
                    // happens here and the panel stays open.
                    if (editMode == EditMode.TEXT) textEditLayout?.getEditTextView()?.apply {
                        updateTextEdit(this, this.context)
                    }
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Hides the soft keyboard of the text panel if one is still open.
     */
    override fun onDestroy() {
        super.onDestroy()
        hideTextEditKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Lets an open text panel restore its own state after the activity returns to the
        // foreground.
        textEditLayout?.resume()
    }

    /**
     * Replaces the adapter's list as a whole; sticker visibility reads this list through
     * getTextStickerList.
     */
    fun updateTextSlidesAdapter(data: ArrayList<TextStickerAddedDataModel>) {
        mTextStickerAddedAdapter.setData(data)
    }

    @SuppressLint("ResourceAsColor")
    fun showExportDialog(slidesName: String?, previewCallback: (Int, Int, String, Boolean) -> Unit) {
        val resolutionClickItem = Ref.IntRef().apply { element = 800 }
        val bitRareClickItem = Ref.IntRef().apply { element = 2000000 }
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
        val dialogBinding = ExportSettingsBinding.inflate(layoutInflater)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(dialogBinding.root)
        dialog.show()
        dialogBinding.closeButton.setOnClickListener {
            dialog.dismiss()
        }
        Analytics.logScreen("saveSlide_dg")
        dialogBinding.resolutionListView.adapter = videoResolutionAdapter
        dialogBinding.bitRareListView.adapter = bitRateAdapter
        // Index 1 is the 800-wide entry. It exists only when getMaxSupportedVideoWidth() is at
        // least 800; otherwise the 640 entry is the last one.
        bitRateAdapter.setItemList(
            getVideoSaveData().let { it[minOf(1, it.lastIndex)] }.bitRates
        )

        dialogBinding.bitRareListView.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        Analytics.logScreen("saveSlide_dg")

        // Resolution taps go to ResolutionUpdater, which receives both holders and this activity.
        videoResolutionAdapter.onItemSelected = ResolutionUpdater(resolutionClickItem, this, bitRareClickItem)

        dialogBinding.resolutionListView.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        dialogBinding.saveSlideExport.setOnClickListener {
            // A holder below 1 counts as no choice; with the defaults of 800 and 2,000,000 both
            // checks pass unless a holder was set lower.
            if (resolutionClickItem.element < 1) {
                val string = this.getString(R.string.please_choose_video_resolution)
                this.showToast(string)
                return@setOnClickListener
            }
            if (bitRareClickItem.element < 1) {
                val string = this.getString(R.string.please_choose_video_quality)
                this.showToast(string)
                return@setOnClickListener
            }
            // The sheet is hidden, not dismissed, and passed to the handler together with the
            // callback and both holders.
            dialog.hide()
            // This export popup cannot be closed by back or by touching outside; the draft popup
            // below uses the builder's defaults.
            XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(
                SlideExportView(
                    this, slidesName, "edit1_res:${resolutionClickItem},bit:${bitRareClickItem}"
                    , TextInputTrueHandler(dialog, previewCallback, resolutionClickItem, bitRareClickItem)
                )
            ).show()
        }

        dialogBinding.saveSlideSaveDraft.setOnClickListener {
            dialog.hide()
            XPopup.Builder(this).asCustom(
                SlideExportView(
                    this,
                    slidesName,
                    "edit2_res:${resolutionClickItem},bit:${bitRareClickItem}"
                    , TextInputFalseHandler(dialog, previewCallback, resolutionClickItem, bitRareClickItem)
                )
            )
                .show()
        }
    }

    /**
     * This getter and the two below only forward to the injected AudioManager.
     */
    fun getAudioPathForAudioConcat(): String {
        return mAudioManager.getAudioPath()
    }

    fun getAudioSampleRate(): Int {
        return mAudioManager.getSampleRate()
    }

    fun getAudioTitle(): String {
        return mAudioManager.getAudioTitle()
    }

    /**
     * Builds the resolution list from the widest encoder width: 640 always, then 800, 1024 and
     * 1366 when the device reaches each. A device at 1920 gets four entries, one at 1024 gets
     * three, and one where no video encoder is found (width 0) gets only 640. Each entry carries
     * two bit rates under the SD and HD labels, with a range label built from string_range.
     */
    fun getVideoSaveData(): ArrayList<VideoSaveDataModel> {
        val maxResolution = getMaxSupportedVideoWidth()
        val videoSaveData = ArrayList<VideoSaveDataModel>()
        val small = getString(R.string.slide_save_sd)
        val midium = getString(R.string.slide_save_hd)
        val large = getString(R.string.slide_save_uhd)

        val smallBitrateModel = BitRateModel(
            small, 750000,
            this.getString(
                R.string.string_range,
                this.getString(R.string.string_min_640),
                this.getString(R.string.string_1)
            )
        )

        val midBitrateModel = BitRateModel(
            midium, 1500000,
            this.getString(
                R.string.string_range,
                this.getString(R.string.string_1),
                this.getString(R.string.string_2)
            )
        )

        this.getString(
            R.string.string_range,
            this.getString(R.string.string_2),
            this.getString(R.string.string_4)
        )
        val modelList = arrayListOf(smallBitrateModel, midBitrateModel)
        // The 640 entry needs no check, so the list is never empty and index 0 always exists.
        videoSaveData.add(VideoSaveDataModel(getString(R.string.resolution_640p), 640, modelList))

        // 800 entry: 1,200,000 and 2,000,000; the extra true on the entry and on its higher rate
        // appears nowhere else in the list.
        if (maxResolution >= 800){
            val smallModelList = arrayListOf(
                BitRateModel(
                    small, 1200000,
                    this.getString(
                        R.string.string_range,
                        this.getString(R.string.string_min_800),
                        this.getString(R.string.string_1_5)
                    )
                ),

                BitRateModel(
                    midium, 2000000,
                    this.getString(
                        R.string.string_range,
                        this.getString(R.string.string_1_5),
                        this.getString(R.string.string_2_5)
                    ),
                    true
                )
            )
            this.getString(
                R.string.string_range,
                this.getString(R.string.string_2_5),
                this.getString(R.string.string_4)
            )

            videoSaveData.add(VideoSaveDataModel(getString(R.string.resolution_800p), 800, smallModelList, true))
        }

        // 1024 entry: 1,500,000 and 3,000,000.
        if (maxResolution>= 1024){
            val smallModelList = arrayListOf(
                BitRateModel(
                    small, 1500000,
                    this.getString(
                        R.string.string_range,
                        this.getString(R.string.string_1),
                        this.getString(R.string.string_2)
                    )
                ),

                BitRateModel(
                    midium, 3000000,
                    this.getString(
                        R.string.string_range,
                        this.getString(R.string.string_2),
                        this.getString(R.string.string_4)
                    )
                )
            )
            this.getString(
                R.string.string_range,
                this.getString(R.string.string_4),
                this.getString(R.string.string_8)
            )

            videoSaveData.add(VideoSaveDataModel(getString(R.string.resolution_1024p), 1024, smallModelList))
        }

        // 1366 entry: 2,000,000 and 3,000,000.
        if (maxResolution>=1366){
            val smallModelList = arrayListOf(
                BitRateModel(
                    small, 2000000,
                    this.getString(
                        R.string.string_range,
                        this.getString(R.string.string_1_5),
                        this.getString(R.string.string_2_5)
                    )
                ),

                BitRateModel(
                    midium, 3000000,
                    this.getString(
                        R.string.string_range,
                        this.getString(R.string.string_2_5),
                        this.getString(R.string.string_4)
                    )
                )
            )
            this.getString(
                R.string.string_range,
                this.getString(R.string.string_4),
                this.getString(R.string.string_8)
            )

            videoSaveData.add(VideoSaveDataModel(getString(R.string.resolution_1366p), 1366, smallModelList))
        }

        return videoSaveData
    }

    // Widest frame width supported by any video encoder on the device.
    fun getMaxSupportedVideoWidth(): Int {
        var maxVideoSupportedResolution = 0

        // ALL_CODECS lists every codec. For each encoder only its first type starting with
        // "video/" is read: the inner loop finds that same first type, takes the upper bound of
        // its supported widths and breaks, and the outer break ends that encoder's scan. The
        // result is the largest such bound, or 0 when no encoder has a video type.
        val codecInfos = MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos
        codecInfos.forEach { info ->
            if (!info.isEncoder) return@forEach
            for (type in info.supportedTypes) {
                if (type.startsWith("video/")) {
                    for (type2 in info.supportedTypes) {
                        if (type2.startsWith("video/")) {
                            val capabilitiesForType = info.getCapabilitiesForType(type2)
                            val resolutionRange = capabilitiesForType.videoCapabilities.supportedWidths
                            maxVideoSupportedResolution =
                                maxOf(maxVideoSupportedResolution, resolutionRange.upper)
                            break
                        }
                    }
                    break
                }
            }
        }
        return maxVideoSupportedResolution
    }


    /**
     * Shows the play icon on the text tools and pauses the video, leaving audio alone; every crop
     * time callback calls it.
     */
    private fun pauseInText() {
        changeTextToolsBinding.playPauseButton.setImageResource(R.drawable.ic_play_text)
        pauseVideo()
    }

    /**
     * Order matters: the sticker adapter exists before the tool bindings that show it, the
     * resolution list is filled from the encoder scan, and setupPreview runs only after the
     * bindings are set so subclasses can use them.
     */
    override fun bindViews() {
        mTextStickerAddedAdapter = TextStickerAddedAdapter(object : TextStickerAddedAdapter.OnItemClickListener {
            override fun onItemClick(textStickerAddedDataModel: TextStickerAddedDataModel) {
                this@BaseSlideShow.updateChangeTextStickerLayout(textStickerAddedDataModel, true)
            }
        })

        baseEditBinding = VideoEditorBinding.inflate(layoutInflater)
        baseLayoutBinding = MainLayoutBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        toolsBinding = ToolsBarBinding.inflate(layoutInflater)
        changeTextToolsBinding = TextStickerBinding.inflate(layoutInflater)
        changeMusicToolsBinding = SoundVolumeBinding.inflate(layoutInflater)
        videoResolutionAdapter = VideoResolutionAdapter()
        videoResolutionAdapter.setItemList(getVideoSaveData())
        bitRateAdapter = BitRateAdapter()

        initView(baseEditBinding.root)
        setupPreview()
        baseEditBinding.slideBgPreview.layoutParams.apply {
            // Square preview: width is screen width times the preview scale and height copies it;
            // a 1080-pixel screen with a scale of 0.8 would give 864 × 864.
            width = (Utils.screenWidth(this@BaseSlideShow) * Utils.videoPreviewScale()).toInt()
            height = width
        }

        // Lift the text edit layout above the soft keyboard while it is shown.
        baseLayoutBinding.baseRootView.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            baseLayoutBinding.baseRootView.getWindowVisibleDisplayFrame(rect)
            val screenHeight = baseLayoutBinding.baseRootView.rootView.height
            // Keyboard height is root view height minus visible frame height; with a root of 2340
            // and a visible frame of 1400 that is 940, above 500, so the panel moves up 56 dp,
            // which is 168 pixels at density 3.
            val keypadHeight = screenHeight - (rect.bottom - rect.top)

            if (keypadHeight > 500) {
                textEditLayout?.translationY = -56 * Utils.density()
            } else {
                textEditLayout?.translationY = 0f
            }
        }
    }

    /**
     * Clears edit state on every StickerView child; TextStickerView children are left to
     * exitTextStickerEdit below.
     */
    fun exitStickerEdit() {
        for (j in 0 until baseEditBinding.stickerContainer.childCount) {
            val childAt = baseEditBinding.stickerContainer.getChildAt(j)
            if (childAt is StickerView) {
                childAt.setInEdit(false)
            }
        }
    }

    fun exitTextStickerEdit() {
        for (j in 0 until baseEditBinding.stickerContainer.childCount) {
            val childAt = baseEditBinding.stickerContainer.getChildAt(j)
            if (childAt is TextStickerView) {
                childAt.setInEdit(false)
            }
        }
    }

    /**
     * Finds the text sticker whose id matches the model, marks it in edit and moves it to the end
     * of the container, which a ViewGroup draws above its other children by default. Only the
     * first match moves; with no match nothing changes.
     */
    private fun bringStickerToFront(data: TextStickerAddedDataModel) {
        for (i in 0 until baseEditBinding.stickerContainer.childCount) {
            val childView = baseEditBinding.stickerContainer.getChildAt(i)
            if (childView is TextStickerView) {
                if (childView.id == data.getViewId()) {
                    childView.setInEdit(true)
                    baseEditBinding.stickerContainer.removeView(childView)
                    baseEditBinding.stickerContainer.addView(childView)
                    break
                }
            }
        }
    }


    fun addGlSurfaceView(glPreview: GLSurfaceView) {
        // The GL preview fills its container in both directions.
        baseEditBinding.slideGlViewContainer.addView(glPreview, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    fun applyMusic(data: MusicReturnData) {
        // Turns the pick's offset and length into a start and end: offset 5000 and length 30000
        // cut from 5000 to 35000. The cut runs on a worker thread and updateMusicData receives the
        // result.
        cutAudio(data.getAudioFilePath(), data.getStartOffset().toLong(), (data.getLength() + data.getStartOffset()).toLong())
    }

    fun seekAudio(duration: Int) {
        // After seeking the music, the controller time and sticker visibility are refreshed from
        // the subclass's current position.
        mAudioManager.seekTo(duration)
        updateCurrentDuration()
    }

    fun updateMusicLayout() {
        // "none" is the music name that means no music; the delete icon is hidden in that case.
        val musicNameIsNone = mAudioManager.getMusicName() == "none"

        if (musicNameIsNone) {
            AdViewUtils.invisible(changeMusicToolsBinding.deleteIcon)
            changeMusicToolsBinding.soundNameLabel.text = getString(R.string.no_music)
        } else {
            AdViewUtils.visible(changeMusicToolsBinding.deleteIcon)
            changeMusicToolsBinding.soundNameLabel.text = mAudioManager.getMusicName()
        }

        // Both seek bars use 0 to 100, so a volume of 0.5 shows as 50.
        changeMusicToolsBinding.musicVolumeSeekBar.setProgress(mAudioManager.getMusicVolume() * 100)
        changeMusicToolsBinding.videoVolumeSeekBar.setProgress(volume * 100)
    }

    fun getCurrentToolView(): View {
        // showToolView keeps a single child in toolsAction, so the last child is the panel shown
        // now.
        return baseEditBinding.toolsAction.getChildAt(baseEditBinding.toolsAction.childCount - 1)
    }

    /**
     * Marks the controller as shown and makes the play icon fully opaque again.
     */
    private fun showVideoController() {
        isControllerHidden = false
        AdViewUtils.visible(baseEditBinding.videoControllerView)
        baseEditBinding.playIcon.alpha = 1.0f
    }

    /**
     * Besides hiding the controller and the play icon, this pauses the video; text range editing
     * starts with it.
     */
    fun hideVideoController() {
        isControllerHidden = true
        pauseVideo()
        AdViewUtils.gone(baseEditBinding.videoControllerView)
        baseEditBinding.playIcon.alpha = 0.0f
    }

    fun pauseAudio() {
        // The text play button icon is only updated in TEXT mode; the main play and pause icons
        // are swapped in every mode.
        if (editMode == EditMode.TEXT) {
            changeTextToolsBinding.playPauseButton.setImageResource(R.drawable.ic_play_text)
        }
        mAudioManager.pause()
        AdViewUtils.visible(baseEditBinding.playIcon)
        AdViewUtils.gone(baseEditBinding.pauseIcon)
    }

    fun getAudioDuration(): Int {
        return mAudioManager.getAudioDuration()
    }

    fun updateCurrentDuration() {
        // Pushes the subclass's position to the controller and then to the sticker visibility
        // pass.
        baseEditBinding.videoControllerView.setCurrentDuration(getCurrentPosition())
        updateProgress(getCurrentPosition())
    }

    fun updateProgress(progress: Int) {
        updateTextStickerVisibility(progress)
    }

    // Shows only the text stickers whose time range contains the given position.
    fun updateTextStickerVisibility(progress: Int) {
        // Both ends are inclusive: with start 1000 and end 3000 a sticker shows at 1000 and at
        // 3000 and hides at 3001. Hidden stickers turn invisible, not gone, so they keep their
        // place in the layout; views that findViewById cannot find are skipped, and visibility is
        // only set when it differs.
        for (textStickerAdapterDataModel in getTextStickerList()) {
            if (progress >= textStickerAdapterDataModel.getStartTimeMilSec() && progress <= textStickerAdapterDataModel.getEndTimeMilSec()) {
                val editTextView = findViewById<View>(textStickerAdapterDataModel.getViewId())
                if (editTextView != null) {
                    if (editTextView.visibility != View.VISIBLE) {
                        AdViewUtils.visible(editTextView)
                    }
                }
            } else {
                val editTextView = findViewById<View>(textStickerAdapterDataModel.getViewId())
                if (editTextView != null) {
                    if (editTextView.visibility == View.VISIBLE) {
                        AdViewUtils.invisible(editTextView)
                    }
                }
            }
        }
    }

    fun playAudio() {
        // Mirror of pauseAudio: pause icon on the text tools in TEXT mode, then the music plays
        // and the main icons swap.
        if (editMode == EditMode.TEXT) {
            changeTextToolsBinding.playPauseButton.setImageResource(R.drawable.ic_pause_text)
        }
        mAudioManager.play()
        AdViewUtils.invisible(baseEditBinding.playIcon)
        AdViewUtils.visible(baseEditBinding.pauseIcon)
    }

    fun stopAudio() {
        mAudioManager.stop()
    }

    override fun setupListeners() {
        // Toolbar back runs the subclass's handler and then hides the text panel keyboard; the
        // subclass then adds its own listeners.
        this.setBackClickListener {
            onToolbarBack()
            hideTextEditKeyboard()
        }
        setupActions()
    }

    /**
     * Opens the time range editor for one sticker. A tap in the sticker list passes true and moves
     * the playhead to the sticker's start; updateTextEdit passes false and leaves it where it is.
     */
    private fun updateChangeTextStickerLayout(model: TextStickerAddedDataModel, movePlayheadToSelectedText: Boolean) {
        if (movePlayheadToSelectedText) {
            seekTo(model.getStartTimeMilSec())
        }
        AdViewUtils.visible(changeTextToolsBinding.cropTimeView)
        AdViewUtils.visible(changeTextToolsBinding.playPauseButton)
        changeTextToolsBinding.playPauseButton.setOnClickListener {
            Analytics.logEvent("textPlay")
            togglePlayInText()
        }
        changeTextToolsBinding.cropTimeView.apply {
            // Image slideshows use the thumbnails as they are; for video the strip width is the
            // screen width less 76 dp, rounded: 1080 − 228 = 852 at density 3.
            if (isImageSlideShow()) setThumbnails(getFramePaths())
            else setThumbnailsWithWidth(
                getFramePaths(),
                (Utils.screenWidth(this@BaseSlideShow) - (76 * Utils.density(this@BaseSlideShow)).roundToInt())
            )
            setMax(getTotalDuration())
            setRange(model.getStartTimeMilSec(), model.getEndTimeMilSec())

            // Every callback pauses the video and writes the new bound into the model at once, so
            // the model follows the drag; only releasing the start handle seeks to the new start.
            setOnChangeListener(object: CropVideoTimeView.OnChangeListener{
                override fun onStartChanging(value: Float) {
                    pauseInText()
                    model.setStartTimeMilSec(value.toInt())
                }

                override fun onEndChanging(value: Float) {
                    pauseInText()
                    model.setEndTimeMilSec(value.toInt())
                }

                override fun onStartChanged(value: Float) {
                    pauseInText()
                    model.setStartTimeMilSec(value.toInt())
                    this@BaseSlideShow.seekTo(model.getStartTimeMilSec())
                }

                override fun onEndChanged(value: Float) {
                    pauseInText()
                    model.setEndTimeMilSec(value.toInt())
                }

            })

        }
        // exitTextStickerEdit runs before bringStickerToFront, so the chosen sticker ends up the
        // only text sticker in edit.
        hideVideoController()
        exitTextStickerEdit()
        bringStickerToFront(model)
        pauseInText()
        pauseAudio()
    }

    /**
     * Replaces toolbar back so it hides the given panel's keyboard and runs the callback; the
     * callback is expected to put the normal back handler back.
     */
    private fun setTextEditDoneAction(view: TextEditPanel?, textToolsBinding: TextStickerBinding, callback: () -> Unit) {
        hideTextEditKeyboard()
        setBackClickListener {
            view?.hideKeyboard()
            callback()
        }
    }

    fun getMusicVolume(): Float {
        return mAudioManager.getMusicVolume()
    }

    fun getMusicName(): String {
        return mAudioManager.getMusicName()
    }

    fun setMaxDuration(duration: Int) {
        // Sets the upper bound of the video controller's time display.
        baseEditBinding.videoControllerView.setMaxDuration(duration)
    }

    /**
     * Resets the main icons to the play state if the preview was playing, clears all sticker edit
     * state and puts the text tools in the single tool slot. The delete-all button is hidden while
     * there are no stickers; the context is passed on to the add text flow.
     */
    fun showTextTools(context: Context) {
        if (baseEditBinding.playIcon.visibility == View.INVISIBLE) {
            AdViewUtils.visible(baseEditBinding.playIcon)
            AdViewUtils.gone(baseEditBinding.pauseIcon)
        }
        this.exitTextStickerEdit()
        mTextStickerAddedAdapter.clearEditState()
        this.showToolView(this.changeTextToolsBinding.root)
        AdViewUtils.visible(changeTextToolsBinding.addTextButton)
        changeTextToolsBinding.addTextButton.setOnClickListener {
            this.onAddTextClick(context, it)
        }

        changeTextToolsBinding.confirmButton.setOnClickListener {
            this.onConfirmTextClick(it)
        }
        if (mTextStickerAddedAdapter.getDataCount() < 1) {
            AdViewUtils.gone(changeTextToolsBinding.cancelButton)
        }
        changeTextToolsBinding.cancelButton.setOnClickListener {
            this.onCancelTextClick(it)
        }
        val stickerListView = changeTextToolsBinding.stickerListView
        stickerListView.adapter = mTextStickerAddedAdapter
        stickerListView.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.HORIZONTAL,
            false
        )

    }

    fun showMusicTools() {
        // Seek bars report 0 to 100 and are scaled to 0 to 1: music volume goes to the
        // AudioManager, video volume to the subclass and to the volume field. Image slideshows
        // have no video track, so those controls are hidden.
        if (baseEditBinding.playIcon.visibility == View.INVISIBLE) {
            AdViewUtils.visible(baseEditBinding.playIcon)
            AdViewUtils.gone(baseEditBinding.pauseIcon)
        }
        this.showToolView(this.changeMusicToolsBinding.root)
        changeMusicToolsBinding.soundNameLabel.setOnClickListener {
            this.onSelectMusicClick(it)
        }
        changeMusicToolsBinding.deleteIcon.setOnClickListener {
            this.onDeleteMusicClick(it)
        }
        updateMusicLayout()

        changeMusicToolsBinding.musicVolumeSeekBar.apply {
            setProgressChangeListener {
                mAudioManager.setVolume(
                    it.toFloat() / 100
                )
            }
        }

        changeMusicToolsBinding.videoVolumeSeekBar.apply {
            setProgressChangeListener {
                this@BaseSlideShow.setVideoVolume(it.toFloat() / 100)
                this@BaseSlideShow.volume = it.toFloat() / 100
            }
        }

        if (isImageSlideShow()) {
            AdViewUtils.gone(changeMusicToolsBinding.videoVolumeSeekBar)
            AdViewUtils.invisible(changeMusicToolsBinding.videoVolumeIcon)
        }
    }

    fun releaseAudio() {
        mAudioManager.release()
    }

    /**
     * The music is reloaded only when path, start offset or length differ from the stored pick;
     * with musicData null any pick with non-null values counts as different. setMusic gets the
     * current position, and the layout is refreshed in both cases.
     */
    private fun updateMusicData(model: MusicReturnData) {
        if (musicData?.getAudioFilePath() != model.getAudioFilePath()
            || musicData?.getStartOffset() != model.getStartOffset()
            || musicData?.getLength() != model.getLength()
        ) {
            musicData = model
            mAudioManager.setMusic(model, getCurrentPosition())
        }
        updateMusicLayout()
    }

    private fun onSelectMusicClick(v: View) {
        Analytics.logEvent("selectMusic")
        // The current pick goes under "CurrentMusic" inside the "bundle" extra, and request code
        // 1001 brings the result back to onActivityResult.
        if (musicSelectEnabled) {
            musicSelectEnabled = false
            val intent = Intent(this, SelectMusicActivity::class.java)
            musicData?.run {
                val args = Bundle().apply {
                    putSerializable("CurrentMusic", musicData)
                }
                intent.putExtra("bundle", args)
            }
            startActivityForResult(intent, 1001)

            object : Thread() {
                override fun run() {
                    sleep(1000L)
                    musicSelectEnabled = true
                }
            }.start()
        }
    }

    /**
     * Starts a new sticker: editor layout and add button are hidden, range controls cleared, and
     * the panel opens with no sticker and the keyboard shown.
     */
    private fun onAddTextClick(context: Context, v: View) {
        this.hideKeyboard()
        Analytics.logEvent("addText")
        AdViewUtils.invisible(baseEditBinding.playIcon)
        AdViewUtils.visible(baseEditBinding.pauseIcon)
        AdViewUtils.gone(baseEditBinding.editorLayout)
        AdViewUtils.gone(changeTextToolsBinding.addTextButton)
        exitTextStickerEdit()
        AdViewUtils.invisible(changeTextToolsBinding.cropTimeView)
        AdViewUtils.invisible(changeTextToolsBinding.playPauseButton)
        this.showAddTextLayout(null, true, context)
    }

    /**
     * Ends text editing without removing anything: edit state cleared, range controls hidden,
     * controller and add button shown again.
     */
    private fun onConfirmTextClick(v: View) {
        Analytics.logEvent("confirmText")
        exitTextStickerEdit()
        mTextStickerAddedAdapter.clearEditState()
        AdViewUtils.invisible(changeTextToolsBinding.cropTimeView)
        AdViewUtils.invisible(changeTextToolsBinding.playPauseButton)
        showVideoController()
        AdViewUtils.visible(changeTextToolsBinding.addTextButton)
    }

    /**
     * Commits a sticker from the panel: the view goes back into the container, its look is copied
     * into TextSlideData, and its model is added or updated in the adapter. Delete and edit
     * callbacks are then set on the view, and the panel is closed last.
     */
    private fun updateTextEdit(editTextView: TextStickerView, context: Context) {
        baseEditBinding.stickerContainer.addView(editTextView)
        editTextView.setAttached(true)

        AdViewUtils.visible(changeTextToolsBinding.cancelButton)

        // The font is stored by resource entry name, so getMFontId must return a valid resource
        // id; otherwise Resources throws NotFoundException.
        val mFontId = getResources().getResourceEntryName(editTextView.getMFontId())
        val mTextSize = editTextView.getMTextSize()
        val mTextColor = editTextView.getMTextColor()
        val mTextStyle = editTextView.getMTextStyle()
        val mFlag = editTextView.getMFlag()
        val mMidPointX = editTextView.getMMidPointX()
        val mMidPointY = editTextView.getMMidPointY()
        val mMotionMidPointX = editTextView.getMMotionMidPointX()
        val mMotionMidPointY = editTextView.getMMotionMidPointY()
        val topLeftX = editTextView.getTopLeftX()
        val topLeftY = editTextView.getTopLeftY()
        val topRightX = editTextView.getTopRightX()
        val topRightY = editTextView.getTopRightY()
        val bottomLeftX = editTextView.getBottomLeftX()
        val bottomLeftY = editTextView.getBottomLeftY()
        val bottomRightX = editTextView.getBottomRightX()
        val bottomRightY = editTextView.getBottomRightY()
        val mLastDegrees = editTextView.getMLastDegrees()
        val finallyScale = editTextView.getFinallyScale()
        val textSlideData = TextSlideData(
            mTextSize,
            mTextColor,
            mFontId,
            mTextStyle,
            mFlag,
            mMidPointX,
            mMidPointY,
            mMotionMidPointX,
            mMotionMidPointY,
            topLeftX,
            topLeftY,
            topRightX,
            topRightY,
            bottomLeftX,
            bottomLeftY,
            bottomRightX,
            bottomRightY,
            mLastDegrees,
            finallyScale
        )
        // A sticker whose view id is already in the adapter reuses its model, with the new text and
        // look, and keeps its time range. A new sticker gets a model that spans the whole
        // timeline, from 0 to getTotalDuration().
        val textStickerDataModel = mTextStickerAddedAdapter.findByViewId(editTextView.getId())
            ?.apply {
                setInEdit(true)
                setMainText(editTextView.getMainText())
                setTextSlideData(textSlideData)
                mTextStickerAddedAdapter.refresh()
            }
            ?: run {
                val textStickerAddedDataModel = TextStickerAddedDataModel(
                    editTextView.getMainText(), true, 0, getTotalDuration(),
                    editTextView.getId(), textSlideData
                )
                mTextStickerAddedAdapter.addItem(
                    textStickerAddedDataModel
                )
                textStickerAddedDataModel
            }
        updateChangeTextStickerLayout(textStickerDataModel, false)
        // Delete removes both the view and the model captured here, restores the controller and
        // hides the delete-all button once the list is empty.
        editTextView.setDeleteCallback {
            AdViewUtils.invisible(changeTextToolsBinding.cropTimeView)
            AdViewUtils.invisible(changeTextToolsBinding.playPauseButton)

            baseEditBinding.stickerContainer.removeView(editTextView)
            mTextStickerAddedAdapter.removeItem(textStickerDataModel)
            exitTextStickerEdit()
            mTextStickerAddedAdapter.clearEditState()
            showVideoController()
            hideTextEditKeyboard()

            if (mTextStickerAddedAdapter.getDataCount() < 1) {
                AdViewUtils.gone(changeTextToolsBinding.cancelButton)
            }
        }
        // Editing reopens the panel with this sticker; showAddTextLayout takes the view out of the
        // container until it is committed again.
        editTextView.setEditCallback {
            showAddTextLayout(it, true, context)
        }
        closeTextEditLayout()
    }

    /**
     * Every tool switch clears all sticker edit state, shows the controller and replaces whatever
     * sat in the tool slot with this panel.
     */
    fun showToolView(view: View) {
        showVideoController()
        exitStickerEdit()
        exitTextStickerEdit()
        mTextStickerAddedAdapter.clearEditState()
        baseEditBinding.toolsAction.removeAllViews()
        baseEditBinding.toolsAction.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        animateView(view)
    }

    private fun showAddTextLayout(
        textSticker: TextStickerView? = null,
        showKeyboard: Boolean = false,
        context: Context
    ) {
        // Stays false until markStickerReadyDelayed sets it back 500 ms from now.
        stickerReady = false
        exitTextStickerEdit()
        mTextStickerAddedAdapter.clearEditState()
        // An existing sticker is marked detached and removed from the container while the panel
        // edits it; updateTextEdit adds it back.
        if (textSticker != null) {
            textSticker.setAttached(false)
            baseEditBinding.stickerContainer.removeView(textSticker)
            textSticker.setInEdit(true)
        }
        textEditLayout = TextEditPanel(context, textSticker)
        pauseVideo()
        val mainTextLayout = baseEditBinding.otherLayoutContainer
        mainTextLayout.removeAllViews()
        mainTextLayout.addView(textEditLayout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        animateView(mainTextLayout)
        // The done button shows the editor layout again and commits the panel's sticker through
        // updateTextEdit.
        setRightButton(R.drawable.ic_done) {
            AdViewUtils.invisible(changeTextToolsBinding.addTextButton)
            if (baseEditBinding.editorLayout.visibility == View.GONE) {
                AdViewUtils.visible(baseEditBinding.editorLayout)
            }
            hideTextEditKeyboard()
            textEditLayout?.getEditTextView()?.let { updateTextEdit(it, context) }
        }
        // Toolbar back while editing hides the keyboard, restores the normal back handler and
        // shows the add button and editor layout again.
        setTextEditDoneAction(textEditLayout, changeTextToolsBinding) {
            setBackClickListener {
                onToolbarBack()
                hideTextEditKeyboard()
            }
            AdViewUtils.visible(changeTextToolsBinding.addTextButton)
            if (baseEditBinding.editorLayout.visibility == View.GONE) {
                AdViewUtils.visible(baseEditBinding.editorLayout)
            }
        }

        setHeaderTitle(getString(R.string.text_editor))
        pauseAudio()
        if (showKeyboard) {
            textEditLayout?.showKeyboard()
        }
        markStickerReadyDelayed()
    }

    /**
     * Views are gathered first and removed afterwards, since removing by index inside the loop
     * would shift later children and skip some; the adapter is then emptied.
     */
    private fun removeAllTextStickers() {
        val textStickerViews = mutableListOf<View>()
        for (j in 0 until baseEditBinding.stickerContainer.childCount) {
            val textStickerView = baseEditBinding.stickerContainer.getChildAt(j)
            if (textStickerView is TextStickerView) textStickerViews.add(textStickerView)
        }
        textStickerViews.forEach {
            baseEditBinding.stickerContainer.removeView(it)
        }
        mTextStickerAddedAdapter.clearItems()
        exitTextStickerEdit()
        mTextStickerAddedAdapter.clearEditState()
    }

    /**
     * Empties the panel container, restores the normal back handler and sets the screen title.
     */
    fun closeTextEditLayout() {
        baseEditBinding.otherLayoutContainer.removeAllViews()
        this.setBackClickListener {
            onToolbarBack()
            hideTextEditKeyboard()
        }
        setHeaderTitle(getHeaderTitle())
        setHeaderTitle(getScreenTitle())
        // The done button that showAddTextLayout showed goes with the editor.
        hideSettingButton()
    }


    fun markStickerReadyDelayed() {
        // Sleeps on a new thread so the main thread is not blocked; the write reaches the main
        // thread because the field is volatile.
        Thread {
            Thread.sleep(500L)
            stickerReady = true
        }.start()

    }

    fun hideTextEditKeyboard() {
        textEditLayout?.hideKeyboard()
    }

    /**
     * The list that visibility updates iterate over is the adapter's own data.
     */
    fun getTextStickerList(): ArrayList<TextStickerAddedDataModel> = mTextStickerAddedAdapter.getData()

    private fun cutAudio(firstAudioPath: String, start: Long, end: Long) {
        Thread {
            // The media type is the text after the last dot: "song.m4a" gives "m4a", which is
            // written to an mp4 temp file, while other types keep their own. A path with no dot
            // gives the whole path as the type.
            val mediaType = firstAudioPath.substring(
                firstAudioPath.lastIndexOf(".") + 1,
                firstAudioPath.length
            )
            val outPutFilePath =
                if (mediaType == "m4a") Utils.getTempAudioOutPutFile("mp4") else Utils.getTempAudioOutPutFile(
                    mediaType
                )
            CommandExecutor(AudioCommands.cutAudio(firstAudioPath, start, end, outPutFilePath))
                .execute {
                    val file = File(firstAudioPath)
                    // Whole seconds by Long division: 5000 to 35000 gives 30, and 30500 ms would
                    // also give 30.
                    val time = (end - start) / 1000
                    MusicReturnData(
                        file.name,
                        time,
                        firstAudioPath,
                        outPutFilePath,
                        start,
                        end,
                        0,
                        time.toInt()
                    )
                        .run {
                            updateMusicData(this)
                        }
                }
        }.start()
    }

    private fun onCancelTextClick(
        v: View,
    ) {
        // The add button shows again at once, but stickers are removed only when the dialog
        // reports true.
        Analytics.logEvent("cancelText")
        AdViewUtils.visible(changeTextToolsBinding.addTextButton)
        showConfirmDialog(
            this.getString(R.string.delete),
            this.getString(R.string.delete),
            this.getString(R.string.cancel),
            this.getString(R.string.do_you_want_delete_all_text),
            "slideDeleteAllText_dg"
        ) {
            if (it) {
                this@BaseSlideShow.removeAllTextStickers()
            }
        }

    }

    /**
     * Decides from the subclass's playing state; the icon shows what the next tap will do.
     */
    fun togglePlayInText() {
        changeTextToolsBinding.playPauseButton.run {
            if (isPlaying()) {
                setImageResource(R.drawable.ic_play_text)
                pauseVideo()
            } else {
                setImageResource(R.drawable.ic_pause_text)
                playVideo()
            }
        }
    }
    /**
     * Clearing musicData lets updateMusicData treat a later pick of the same trim as new and load
     * it again.
     */
    private fun onDeleteMusicClick(v: View) {
        Analytics.logEvent("deleteMusic")
        AdViewUtils.invisible(changeMusicToolsBinding.deleteIcon)
        mAudioManager.removeMusic(getCurrentPosition())
        musicData = null
        updateMusicLayout()
    }

    /**
     * Only TEXT is checked in this class.
     */
    enum class EditMode {
        NONE, TRANSITION, DURATION, MUSIC, TEXT, FILTER
    }
}
