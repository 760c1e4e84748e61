/*
 * Shows the user's saved slideshows as a vertical list and starts new ones. Each slideshow is
 * stored in the default MMKV store as a JSON string under a key made of a fixed prefix plus its
 * name. loadSlides reads every such key on each resume or pull-to-refresh and hands the list to
 * SlidesAdapter. Item taps open ImageSlideShowActivity, and the item menu deletes the stored entry
 * or renames the item. The make button goes through a permission flow, an interstitial and a
 * one-second guard before PickMediaActivity opens, while background threads clear temporary files
 * and copy bundled audio assets to disk.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdManager
import app.ads.NativeAdManager
import analytics.Analytics
import app.model.MediaType
import app.slideshow.adapter.SlidesAdapter
import app.slideshow.databinding.MySlidesBinding
import utils.AdViewUtils
import extensions.toToast
import com.app.slideshow.base.EditCustomPopupView
import com.app.slideshow.base.PermissionPopupView
import com.app.slideshow.base.RenameSlideView
import com.app.slideshow.models.SlidesData
import com.app.slideshow.ui.HomeActivity
import com.app.slideshow.ui.pick_media.PickMediaActivity
import com.app.slideshow.ui.slide_show.ImageSlideShowActivity
import com.app.slideshow.utils.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.octool.slideshow.R
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Must be hosted by HomeActivity: onCreate casts the activity, and every later step reaches it
 * through homeActivity.
 */
class HomeFragment : Fragment() {
    private lateinit var binding: MySlidesBinding
    private lateinit var mMySlidesAdapter: SlidesAdapter
    /**
     * Counts results delivered to the first permission callback only. Once it exceeds two,
     * accepting the rationale opens app settings instead of asking again.
     */
    private var permissionRequestCount = 0
    private var homeActivity: HomeActivity? = null
    private var exitMessage: String = ""
    /**
     * False for one second after PickMediaActivity starts, so repeated taps open it only once.
     */
    private var pickAllowed = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeActivity = activity as HomeActivity
        mMySlidesAdapter = SlidesAdapter()
        exitMessage = getString(R.string.do_you_want_to_leave)

        // Any exception from Utils.clearTemp is swallowed inside clearTempFiles, so a failed
        // cleanup does not stop the fragment.
        Thread { clearTempFiles() }.start()

        // The binding is inflated once per fragment instance, so onCreateView returns this same
        // root view each time it runs.
        binding = MySlidesBinding.inflate(homeActivity!!.layoutInflater)

        Analytics.logScreen("home_fr")

        AdManager.loadAd("ca-app-pub-0000000000000000/0000000000")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = binding.root
        binding.mySlidesListView.adapter = mMySlidesAdapter
        binding.mySlidesListView.layoutManager = LinearLayoutManager(homeActivity!!, RecyclerView.VERTICAL, false)
        NativeAdManager.loadAd(homeActivity!!, "ca-app-pub-0000000000000000/0000000000", binding.adFrame)

        setupListeners()

        return view
    }

    override fun onResume() {
        super.onResume()
        homeActivity!!.setTextView(getString(R.string.slides))
        homeActivity!!.hideDeleteButton()
        homeActivity!!.hideSelectedButton()

        // The list is rebuilt from storage on every resume, so slides saved by other screens
        // appear when the user returns; the empty icon shows only when no slide was read.
        val slidesList = loadSlides()
        if (slidesList.size < 1) {
            AdViewUtils.show(binding.noProjectIcon)
        } else {
            AdViewUtils.hide(binding.noProjectIcon)
        }
        mMySlidesAdapter.setItemList(slidesList)

        // Runs again on each resume; copyAudioAssets skips files already on disk, so repeat runs
        // only fill gaps.
        startAudioPreparation()
    }

    private fun clearTempFiles() {
        try {
            Utils.clearTemp()
        } catch (_: Exception) {
        }
    }

    private fun setupListeners() {
        binding.slideRefreshLayout.setOnRefreshListener {
            reloadSlides()
        }

        binding.slideShowButtonBackground.setOnClickListener {
            onMakeClicked(it)
        }

        // The tapped SlidesData itself goes in as an extra, with its name under a separate key.
        mMySlidesAdapter.onItemClick = {
            Analytics.logClick("home_item_click")
            homeActivity!!.let { activity ->
                val intent = Intent(activity, ImageSlideShowActivity::class.java)
                intent.putExtra("Image Slide list", it)
                intent.putExtra("Image Slide name", it.slidesName)
                startActivity(intent)
            }
        }

        mMySlidesAdapter.onMenuClick = { _, slidesData ->
            val onClickCallback: (String) -> Unit = { menuName ->
                when (menuName) {
                    // The key is rebuilt as prefix plus slidesName, the same prefix loadSlides
                    // matches, so the slide is dropped from storage and not only from the adapter;
                    // the empty icon is then recomputed on a background thread.
                    homeActivity!!.deleteLabel -> {
                        MMKV.defaultMMKV().removeValueForKey("mmkv_2bbaf87315c30763" + slidesData.slidesName)

                        mMySlidesAdapter.removeItemById(slidesData.id)
                        startUpdateEmptyIcon()
                    }

                    homeActivity!!.renameLabel -> {
                        showRenameDialog(slidesData)
                    }
                }
            }

            XPopup.Builder(homeActivity!!).asCustom(
                EditCustomPopupView(
                    homeActivity!!, onClickCallback
                )
            ).show()
        }
    }

    /**
     * Pull-to-refresh handler; loadSlides itself turns the refresh spinner off when it finishes.
     */
    private fun reloadSlides() {
        mMySlidesAdapter.setItemList(loadSlides())
    }

    // Runs off the main thread; the view change is posted to the main dispatcher.
    private fun updateEmptyIcon() {
        // Counts slides held by the adapter, not storage, so this reflects removals made since the
        // last load.
        if (mMySlidesAdapter.countNonEmptySlides() <= 0) {
            lifecycleScope.launch(Dispatchers.Main) {
                AdViewUtils.show(binding.noProjectIcon)
            }
        } else {
            lifecycleScope.launch(Dispatchers.Main) {
                AdViewUtils.hide(binding.noProjectIcon)
            }
        }
    }

    private fun prepareAudio() {
        try {
            ensureAudioFolder()
        } catch (_: Exception) {
        }
    }

    private fun startUpdateEmptyIcon() {
        Thread { updateEmptyIcon() }.start()
    }

    private fun startAudioPreparation() {
        Thread { prepareAudio() }.start()
    }

    private fun ensureAudioFolder() {
        val musicDir = File(Utils.audioDefaultFolderPath)
        if (!musicDir.exists()) {
            musicDir.mkdirs()
        }
        // Runs even when the folder already existed, since individual assets may still be missing.
        copyAudioAssets()
    }

    private fun copyAudioAssets() {
        // assets.list returns null or an empty array when the folder has no entries, and then
        // nothing is copied.
        val assetList = homeActivity!!.assets.list("audio")
        assetList?.forEach { fileName ->
            val destFile = File("${Utils.audioDefaultFolderPath}/$fileName")
            if (!destFile.exists()) {
                val input = homeActivity!!.assets.open("audio/$fileName")
                val output = FileOutputStream(destFile)
                // A copy that fails part way is removed, so a later run copies the file again.
                runCatching { copyStream(input, output) }.onFailure { destFile.delete(); throw it }
            }
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; a 2500-byte asset is written as 1024, 1024
     * and 452 bytes. Both streams are closed in finally even when a read or write throws.
     */
    private fun copyStream(input: InputStream, output: FileOutputStream) {
        val buffer = ByteArray(1024)
        var length: Int
        try {
            while (input.read(buffer).also { length = it } != -1) {
                output.write(buffer, 0, length)
            }
        } finally {
            input.close()
            output.close()
        }
    }

    private fun onMakeClicked(view: View) {
        Analytics.logClick("home_make")
        requestPick(MediaType.PHOTO)
    }

    /**
     * On a first grant the interstitial is shown, and its completion callback prepares audio and
     * opens the picker. On denial the rationale popup appears; if the user accepts it, a count
     * above two opens settings, otherwise permissions are asked once more. For example, a first
     * tap denied sets the count to 1 and asks again; a third tap denied sets it to 3 and opens
     * settings.
     */
    private fun requestPick(mediaType: MediaType) {
        homeActivity!!.requestPermissionsIfNeeded(homeActivity!!.primaryPermissionIds) { granted, isFirstGrant ->
            permissionRequestCount += 1
            if (granted) {
                // isFirstGrant limits this event to the first time the permission is granted.
                if (isFirstGrant) Analytics.logEvent("go_pick_yes_${homeActivity!!.primaryPermissionIds}")
                AdManager.showInterstitial(homeActivity!!, "ca-app-pub-0000000000000000/0000000000") {
                    startAudioPreparation()
                    pickMedia(mediaType)
                }
            } else {
                Analytics.logEvent("go_pick_no_${homeActivity!!.primaryPermissionIds}")
                showPermissionRationale {
                    if (it) {
                        Analytics.logClick("why_allow")
                        if (permissionRequestCount > 2) {
                            homeActivity!!.openAppSettings(homeActivity!!)
                        } else {
                            homeActivity!!.requestPermissionsIfNeeded(
                                homeActivity!!.primaryPermissionIds
                            ) { secondGranted, secondFirst ->
                                if (secondGranted) {
                                    // A grant from the second request opens the picker directly,
                                    // with no interstitial.
                                    if (secondFirst) Analytics.logEvent("go_pick_two_yes_${homeActivity!!.primaryPermissionIds}")
                                    startAudioPreparation()
                                    pickMedia(mediaType)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun pickMedia(mediaType: MediaType) {
        // Checked before pickAllowed, so a tap refused for low space does not start the one-second
        // lock.
        if (Utils.availableSpaceInMB < 200) {
            homeActivity!!.showToast(getString(R.string.free_space_too_low))
            return
        }
        if (pickAllowed) {
            pickAllowed = false
            PickMediaActivity.start(homeActivity!!, mediaType)
            enablePickAfterDelay()
        }
    }

    // Blocks repeated picks until one second has passed.
    private fun enablePickAfterDelay() {
        // With interval equal to total time, onTick does nothing and onFinish alone clears the
        // lock after 1000 ms.
        object : CountDownTimer(1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                pickAllowed = true
            }
        }.start()
    }

    private fun showRenameDialog(slidesData: SlidesData) {
        // Renames the item in the adapter by id, then shows a success toast; RenameSlideView
        // supplies the new name.
        val newNameCallback = { newName: String ->
            mMySlidesAdapter.renameItemById(slidesData.id, newName)
            homeActivity!!.toToast(R.string.rename_success)
        }

        XPopup.Builder(homeActivity).asCustom(
            RenameSlideView(homeActivity!!, slidesData, newNameCallback)
        ).show()
    }

    private fun showPermissionRationale(onResult: (Boolean) -> Unit) {
        // The popup is destroyed when dismissed; onResult receives true when the user chooses to
        // allow, which is how requestPick reads it.
        XPopup.Builder(context).isDestroyOnDismiss(true).asCustom(
            PermissionPopupView(
                homeActivity!!,
                getString(R.string.why),
                getString(R.string.allow_access_message, getString(R.string.app_name)),
                getString(R.string.allow),
                "why_dg",
                onResult
            )
        ).show()
    }

    /**
     * Keeps only keys that start with the slides prefix and parses each value as one SlidesData
     * object. Keys whose string value is null are skipped, a null key set gives an empty list, and
     * the order follows allKeys. The scan runs on the calling thread, with the refresh spinner
     * shown around it.
     */
    private fun loadSlides(): ArrayList<SlidesData> {
        binding.slideRefreshLayout.isRefreshing = true
        val slidesList = ArrayList<SlidesData>()
        val mmkvKeys = MMKV.defaultMMKV().allKeys()

        if (mmkvKeys != null) {
            for (key in mmkvKeys) {
                if (key.startsWith("mmkv_2bbaf87315c30763")) {
                    val value = MMKV.defaultMMKV().decodeString(key)
                    value?.let { json ->
                        slidesList.add(Gson().fromJson<SlidesData>(json, SlidesListType().type))
                    }
                }
            }
        }
        binding.slideRefreshLayout.isRefreshing = false
        return slidesList
    }

    /**
     * Gives Gson the SlidesData type for parsing a single stored object, not a list.
     */
    class SlidesListType : TypeToken<SlidesData>()

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }
}
