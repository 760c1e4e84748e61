/*
 * Serves as the shared base screen for the slideshow activities: it inflates a common layout with
 * a header bar and a content area, and subclasses fill the content through initView. In onCreate,
 * subclasses get the bindViews and setupListeners hooks, in that order. A permission helper pairs
 * requestPermissionsIfNeeded with onRequestPermissionsResult through permissionCallback and
 * permissionPending. Many small show/hide/set methods toggle header buttons looked up by id; most
 * wrap their work in runOnUiThread so background code can call them. Helpers for keyboard
 * handling, toasts, confirm dialogs, sharing, media scanning and opening system settings complete
 * the toolbox.
 */
package com.app.slideshow.base

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import app.ads.AdClickTracker
import app.slideshow.databinding.MainLayoutBinding
import app.slideshow.databinding.MainMenuBinding

import com.lxj.xpopup.XPopup

import com.app.slideshow.application.MainApp
import com.app.slideshow.ui.setting.AboutActivity
import com.octool.slideshow.R

import java.io.File

import analytics.Analytics
import helpers.DeviceCheck

import utils.AdViewUtils
import utils.PermissionUtils

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate, so every member that touches it, directly or through hideKeyboard or
     * toggleKeyboard, must run only after onCreate has started.
     */
    private lateinit var binding: MainLayoutBinding
    /**
     * Bound onto binding.root rather than inflated separately, so its views are the header views
     * inside the main layout.
     */
    lateinit var headBinding: MainMenuBinding
    /**
     * True from the moment a system permission prompt is requested until
     * onRequestPermissionsResult arrives, for any request code.
     */
    var permissionPending = false
    /**
     * Holds the callback of the most recent prompt-showing request; requestPermissionsIfNeeded
     * clears it first so an earlier caller is not answered by a later result.
     */
    var permissionCallback: ((Boolean, Boolean) -> Unit)? = null
    private val permissionRequestCode = 100
    abstract fun setupListeners()
    abstract fun bindViews()
    /**
     * Read by initView each time content is swapped; the default empty string leaves the header
     * title blank unless a subclass overrides it.
     */
    open fun getHeaderTitle(): String {
        return ""
    }

    fun createSecondaryPermissionIds(): ArrayList<Int> {
        // Chooses between two id sets depending on DeviceCheck.needsMediaPermissions; the ids are
        // resolved to permission names by PermissionUtils.
        return if (DeviceCheck.needsMediaPermissions()){
            arrayListOf(20)
        } else{
            arrayListOf(2)
        }

    }

    /**
     * Both lists are computed once while the activity object is constructed, before onCreate runs.
     */
    val primaryPermissionIds = createPrimaryPermissionIds()
    val secondaryPermissionIds = createSecondaryPermissionIds()

    /**
     * Filled from the string resource in onCreate; it stays empty before that.
     */
    var exitMessage = ""
    val saveDraftLabel = "saveDraft"
    val throwAwayLabel = "throwAway"
    val renameLabel = "rename"
    val deleteLabel = "delete"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = MainLayoutBinding.inflate(layoutInflater)
        headBinding = MainMenuBinding.bind(binding.root)
        setContentView(binding.root)
        this.exitMessage = this.getString(R.string.do_you_want_to_come_back)
        headBinding.icBack.setOnClickListener {
            Analytics.log("base_back")
            hideKeyboard()
            onBackPressed()
        }
        // Subclass hooks run after the content view is set, and views are bound before listeners
        // are attached so the listeners can use them.
        bindViews()
        setupListeners()
    }

    override fun onBackPressed() {
        hideKeyboard()
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }


    fun createPrimaryPermissionIds(): ArrayList<Int> {
        return if(DeviceCheck.needsMediaPermissions()) {
            arrayListOf(18, 19)
        } else {
            arrayListOf(2)
        }
    }

    fun requestPermissionsIfNeeded(
        permissionIds: ArrayList<Int>,
        callback: (Boolean, Boolean)->Unit
    ){
        // Clearing first means a request that needs no prompt never leaves an old callback behind.
        permissionCallback = null

        // Only permissions not already granted are collected; for ids [18, 19] with 18 granted,
        // only the name for 19 is requested.
        val needRequired = mutableListOf<String>()
        for (permissionId in permissionIds){
            val permissionGranted = PermissionUtils.isGranted(this, permissionId)
            if(!permissionGranted){
                val permissionDetail = PermissionUtils.permissionName(permissionId)
                needRequired.add(permissionDetail)
            }
        }

        // When nothing is missing the callback runs synchronously with (true, false), the false
        // meaning no system prompt was shown.
        if(needRequired.isEmpty()){
            callback.invoke(true, false)
        }else{
            // Copies the mutable list into the String array that ActivityCompat.requestPermissions
            // expects.
            val permissions = Array(needRequired.size){""}
            var index = 0
            for(item in needRequired){
                permissions[index] = item
                index++
            }
            permissionPending = true
            permissionCallback = callback

            Analytics.logImpression("show_" + permissionIds.toString())
            // The result arrives asynchronously in onRequestPermissionsResult, keyed by
            // permissionRequestCode.
            ActivityCompat.requestPermissions(this, permissions, permissionRequestCode)
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Reset before the request-code check, so a result for any code clears the pending flag.
        permissionPending = false
        // The callback's first argument is true only when every requested permission was granted,
        // and the second is true because a system prompt was shown. An empty result array invokes
        // nothing.
        if(requestCode != permissionRequestCode) return
        if(grantResults.isNotEmpty()){
            permissionCallback?.invoke(grantResults.all { it == PackageManager.PERMISSION_GRANTED }, true)
        }
    }

    /**
     * Replaces whatever content was there with the given view and refreshes the header title from
     * getHeaderTitle; runOnUiThread lets background code call it.
     */
    fun initView(view : View) {
        runOnUiThread {
            binding.mainContentLayout.removeAllViews()
            binding.mainContentLayout.addView(view)
            AdViewUtils.show(headBinding.root)
            headBinding.screenTitle.text = getHeaderTitle()
        }
    }

    fun setHeaderTitle(title : String) {
        runOnUiThread {
            binding.headerView.screenTitle.text = title
        }
    }

    /**
     * The click passes the header root view to the callback, not the clicked selector view.
     */
    fun setHeadClickListener(
        callback: (View) -> Unit
    ){
        headBinding.selectFolder.setOnClickListener {
            Analytics.log("selectFolder")
            callback.invoke(binding.headerView.root)
        }
    }

    /**
     * Rotates to an absolute -180 degrees over 300 ms, so a second call leaves the icon where it
     * is.
     */
    fun rotateDropdownIcon() {
        ViewCompat.animate(binding.headerView.downImage).setDuration(300L).rotation(-180f).start()
    }

    /**
     * Unlike most header helpers, this and hideExportButton, showShareButton, showExportButton and
     * the language confirm helpers do not post to the UI thread, so they must be called from it.
     */
    fun hideShareButton() {
        val button = findViewById<TextView>(R.id.qc)
        AdViewUtils.hide(button)
    }

    fun hideExportButton() {
        val button = findViewById<TextView>(R.id.hz)
        AdViewUtils.hide(button)
    }

    fun showShareButton(onClick: () -> Unit) {
        val button = findViewById<TextView>(R.id.qc)
        AdViewUtils.show(button)
        button.setOnClickListener {
            Analytics.log("shareButton")
            onClick.invoke()
        }
    }

    fun showExportButton(onClick: () -> Unit) {
        val button = findViewById<TextView>(R.id.hz)
        AdViewUtils.show(button)
        button.setOnClickListener {
            Analytics.log("export")
            onClick.invoke()
        }
    }

    /**
     * A null drawableId does nothing at all: the button is neither shown nor given the click
     * listener.
     */
    fun setRightButton(drawableId: Int? = null, onClick: () -> Unit) {

        runOnUiThread {
            if (drawableId != null) {
                // The qb button is shared with showTextIcCheck and showSettingButton; whichever of
                // them runs last decides its icon and click action.
                val button = findViewById<ImageView>(R.id.qb)
                button.setImageResource(drawableId)
                AdViewUtils.show(button)
                button.setOnClickListener {
                    Analytics.log("settingButton")
                    onClick.invoke()
                }
            }
        }

    }

    /**
     * Unlike setRightButton and setDeleteButton, this only sets the icon and listener without
     * showing the button; showSelectedButton has to make it visible.
     */
    fun setSelectedButton(drawableId: Int? = null, onClick: () -> Unit) {
        runOnUiThread {
            if (drawableId != null) {
                val button = findViewById<ImageView>(R.id.q9)
                button.setImageResource(drawableId)
                button.setOnClickListener {
                    Analytics.log("selectedButton")
                    onClick.invoke()
                }
            }
        }
    }

    fun setDeleteButton(drawableId: Int? = null, onClick: () -> Unit) {
        runOnUiThread {
            if (drawableId != null) {
                val button = findViewById<ImageView>(R.id.f7)
                button.setImageResource(drawableId)
                AdViewUtils.show(button)
                button.setOnClickListener {
                    Analytics.log("deleteButton")
                    onClick.invoke()
                }
            }
        }
    }

    fun hideHeadBackIcon() {
        runOnUiThread {
            AdViewUtils.hide(headBinding.icBack)
        }
    }

    /**
     * The listener goes on the jd view, not on the ke image; both are shown only when ke is not
     * already visible.
     */
    fun setBackClickListener(callback: () -> Unit) {
        runOnUiThread {
            val button = findViewById<ImageView>(R.id.ke)
            val view = findViewById<View>(R.id.jd)
            if (button.visibility != View.VISIBLE) {
                AdViewUtils.show(button)
                AdViewUtils.show(view)
            }
            view.setOnClickListener {
                Analytics.log("base_back")
                callback.invoke()
            }
        }
    }

    fun setTitleText(str : String) {
        runOnUiThread {
            binding.headerView.tvFolderName.text = str
        }
    }

    fun setTextView(textStr : String) {
        runOnUiThread {
            val button = findViewById<TextView>(R.id.pp)
            button.text = textStr
        }
    }

    /**
     * Swaps only the icon, keeping the click listener set earlier by setSelectedButton.
     */
    fun updateSelectedButton(drawableId: Int? = null) {
        runOnUiThread {
            if (drawableId != null) {
                val button = findViewById<ImageView>(R.id.q9)
                button.setImageResource(drawableId)
            }
        }
    }

    fun hideBackButton() {
        runOnUiThread {
            val button = findViewById<ImageView>(R.id.ke)
            val view = findViewById<View>(R.id.jd)
            AdViewUtils.hide(button)
            AdViewUtils.hide(view)
        }
    }

    fun showBackButton() {
        runOnUiThread {
            AdViewUtils.show(findViewById<ImageView>(R.id.ke))
            AdViewUtils.show(findViewById<View>(R.id.jd))
        }
    }

    fun hideDeleteButton() {
        runOnUiThread {
            val button = findViewById<ImageView>(R.id.f7)
            AdViewUtils.hide(button)
        }
    }

    fun hideHeader() {
        runOnUiThread {
            AdViewUtils.hide(binding.headerView.root)
        }
    }

    fun hideSelectedButton() {
        runOnUiThread {
            val button = findViewById<ImageView>(R.id.q9)
            AdViewUtils.hide(button)
        }
    }

    fun hideFolderSelector() {
        runOnUiThread {
            AdViewUtils.hide(binding.headerView.selectFolder)
        }
    }

    /**
     * Guards showTitle so the title can be shown once until hideTitle resets it.
     */
    var titleShown = false
    fun hideTitle() {
        runOnUiThread {
            titleShown = false
            AdViewUtils.hide(binding.headerView.screenTitle)
        }
    }

    fun showDeleteButton() {
        runOnUiThread {
            val button = findViewById<ImageView>(R.id.f7)
            AdViewUtils.show(button)
        }
    }

    fun showHeader() {
        runOnUiThread {
            AdViewUtils.show(binding.headerView.root)
        }
    }

    fun showTitle() {
        runOnUiThread {
            // Because toggleKeyboard flips keyboard visibility, the guard keeps repeated showTitle
            // calls from toggling it back and forth.
            if (titleShown) return@runOnUiThread
            titleShown = true
            toggleKeyboard()
            AdViewUtils.show(binding.headerView.screenTitle)
        }
    }

    fun showFolderSelector() {
        runOnUiThread {
            AdViewUtils.show(binding.headerView.selectFolder)
        }
    }

    fun showSelectedButton() {
        runOnUiThread {
            val button = findViewById<ImageView>(R.id.q9)
            AdViewUtils.show(button)
        }
    }

    /**
     * Replaces any listener set on qb by setRightButton or showTextIcCheck with one that opens
     * AboutActivity, passing a version-name extra.
     */
    fun showSettingButton() {
        runOnUiThread {
            val button = findViewById<ImageView>(R.id.qb)
            AdViewUtils.show(button)
            button.setOnClickListener {
                Analytics.log("deleteButton")
                val intent = Intent(this, AboutActivity::class.java).apply {
                    putExtra("app_version_name", "1.0.4")
                }
                startActivity(intent)
            }
        }
    }

    fun hideSettingButton() {
        runOnUiThread {
            val button = findViewById<ImageView>(R.id.qb)
            AdViewUtils.hide(button)
        }
    }

    fun hideLanguageConfirm() {
        val button = findViewById<TextView>(R.id.ku)
        AdViewUtils.hide(button)
    }

    fun showLanguageConfirm(onClick: () -> Unit) {
        val button = findViewById<TextView>(R.id.ku)
        AdViewUtils.show(button)
        button.setOnClickListener {
            Analytics.log("languageConfirm")
            onClick.invoke()
        }
    }

    /**
     * Called on back, on pause and from the back icon, so the soft keyboard does not stay open
     * across screen changes.
     */
    fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            binding.root.applicationWindowToken,
            InputMethodManager.RESULT_UNCHANGED_SHOWN
        )
    }

    /**
     * Toggles rather than shows, so the result depends on the keyboard's current state.
     */
    fun toggleKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInputFromWindow(
            binding.root.applicationWindowToken,
            InputMethodManager.SHOW_FORCED,
            InputMethodManager.HIDE_IMPLICIT_ONLY
        )
    }

    fun showKeyboardFor(et: EditText) {
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one; the 200 ms delay lets the EditText be laid out before it takes focus and the
        // keyboard is requested.
        Handler().postDelayed({
            et.requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
        }, 200)
    }

    /**
     * The package name comes from the given activity while startActivity runs on this one;
     * AdClickTracker.setSkipNextOpenAd(true) is called before leaving for the system settings
     * screen.
     */
    fun openAppSettings(activity: BaseActivity) {
        Analytics.log("openAppSetting")
        AdClickTracker.setSkipNextOpenAd(true)
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", activity.packageName, null)
        startActivity(intent)
    }

    var loadingShown = false
    var backConfirmed = false
    var confirmPending = false
    var screenVisible = false
    var inputFocused = false

    /**
     * Posts to the UI thread so it can be called from background work; the toast uses LENGTH_LONG.
     */
    fun showToast(message: String) {
        runOnUiThread {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Builds an XPopupDialogView with the given texts and log key and shows it through XPopup; its
     * Boolean result is forwarded unchanged to callback.
     */
    fun showConfirmDialog(
        titleStr: String,
        okButtonStr: String,
        cancelButtonStr: String,
        contentStr: String,
        firebaseLog: String,
        callback: (Boolean) -> Unit
    ) {
        XPopup.Builder(this).asCustom(
            XPopupDialogView(
                this,
                titleStr,
                okButtonStr,
                cancelButtonStr,
                contentStr,
                firebaseLog,
                { value -> callback.invoke(value) }
            )
        ).show()
    }

    /**
     * Hides the export button before reusing the qb button with a new icon and listener; as with
     * setRightButton, a null drawableId leaves qb untouched.
     */
    fun showTextIcCheck(drawableId: Int? = null, onClick: () -> Unit) {
        hideExportButton()
        runOnUiThread {
            if (drawableId != null) {
                val button = findViewById<ImageView>(R.id.qb)
                button.setImageResource(drawableId)
                AdViewUtils.show(button)
                button.setOnClickListener {
                    Analytics.log("settingButton")
                    onClick.invoke()
                }
            }
        }
    }

    fun animateView(view: View) {
        runOnUiThread {
            // Define the end value for the translationY property for slide-up effect
            val endTranslationY = 0f

            // Start 64px below the final position
            val startTranslationY = 64f

            // Alpha animation from 0.5 to 1.0
            val fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1f)

            // TranslationY animation from startTranslationY to endTranslationY (0)
            val slideUp = ObjectAnimator.ofFloat(view, "translationY", startTranslationY, endTranslationY)

            // Play both animations together in an AnimatorSet
            AnimatorSet().apply {
                playTogether(fadeIn, slideUp)
                duration = 250 // Animation duration in milliseconds
                // Fast-out slow-in easing makes most of the 64px slide happen early in the 250 ms.
                interpolator = FastOutSlowInInterpolator()
                start() // Start the animation
            }
        }
    }

    fun shareVideo(filePath: String) {
        val videoFile = File(filePath)

        // A missing file returns silently, with no log and no share sheet.
        if (!videoFile.exists()) {
            return
        }
        Analytics.log("share_video")
        // Create the Intent to share the video
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "video/*"  // Set the type to video

        // Add the video file to the Intent using FileProvider
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)  // Enable read permission
        // getUriForFile only succeeds when this authority matches a FileProvider declared for the
        // app and the file lies under one of its configured paths; otherwise it throws
        // IllegalArgumentException.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.octool.slideshow.provider", videoFile))

        // Start the activity to share the video
        startActivity(shareIntent)
    }

    /**
     * Runs two independent scans: the whole external storage root with no MIME hint and no
     * callback, then the given path hinted as video/mp4 with an empty completion callback.
     */
    fun scanMediaFile(file: String) {
        val mimeTypes = arrayOf("video/mp4")  // Specify the MIME type for video

        // Scan the external storage root
        MediaScannerConnection.scanFile(
            MainApp.getApplicationContext(),
            arrayOf(Environment.getExternalStorageDirectory().toString()), null, null
        )

        // Scan the specific file
        MediaScannerConnection.scanFile(
            MainApp.getApplicationContext(),
            arrayOf(file),
            mimeTypes
        ) { _, _ ->
        }
    }


    @Throws(Settings.SettingNotFoundException::class)
    fun isAutoTimeEnabled(): Boolean {
        // getInt without a default throws SettingNotFoundException when a setting is absent, which
        // is why the method declares it.
        val autoTime = Settings.Global.getInt(contentResolver, Settings.Global.AUTO_TIME)
        val autoTimeZone = Settings.Global.getInt(contentResolver, Settings.Global.AUTO_TIME_ZONE)
        // Both settings must equal 1; automatic time 1 with automatic zone 0 gives false.
        return autoTime == 1 && autoTimeZone == 1
    }

    fun broadcastMediaScan(filePath: String) {
        val file = File(filePath)
        val uri = Uri.fromFile(file)
        sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
    }


}
