/*
 * Loads, caches and renders native ads keyed by ad unit id. loadAd inflates a binding, places it
 * in the given container and fills it when the ad arrives through bindLoadedAd. preloadAd fetches
 * into adCache through storeLoadedAd without touching any view, and showAd later renders a cached
 * ad into a container. lastAdTime is set when an ad is rendered and reset to 0 on discard or load
 * failure; it drives a 15-second window in which preloadAd skips and discardIfExpired keeps the
 * ad. Both load callbacks destroy any ad already cached under the same id before storing the new
 * one.
 */
package app.ads

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import app.slideshow.databinding.NativeAdBinding as AdNativeBinding
import com.app.slideshow.base.BaseActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd
import com.octool.slideshow.jq.Doodler
import utils.AdViewUtils

object NativeAdManager {

    /**
     * Millis of the last render; at 0 every elapsed check passes, so preloading and discarding are
     * allowed right away.
     */
    private var lastAdTime: Long = 0L
    val defaultType = ""

    /**
     * At most one ad per id; putting under an existing id overwrites the entry without destroying
     * the old ad, so callers destroy it first.
     */
    private val adCache: HashMap<String, NativeAd> = HashMap()

    fun bindLoadedAd(activity: BaseActivity, adId: String, binding: NativeAdBinding, nativeAd: NativeAd) {
        // isChangingConfigurations is included so an ad that arrives during a configuration change
        // is dropped rather than bound to views of an activity about to be recreated.
        if (activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
            // The activity is finishing so we can't populate the native view; we need to destroy the
            // ad before returning.
            nativeAd.destroy()
            return
        }

        // Frees the ad previously cached under this id before its map entry is overwritten.
        getAd(adId)?.destroy()

        // Replace the cached ad for this id and show it.
        putAd(adId, nativeAd)
        Doodler.doSet(adId, nativeAd)
        populateAdView(nativeAd, binding)

        // Starts the 15-second window that preloadAd and discardIfExpired check.
        lastAdTime = System.currentTimeMillis()
    }

    /**
     * Preload counterpart of bindLoadedAd: the same lifecycle check and replacement, but no view
     * is filled and lastAdTime stays unchanged.
     */
    fun storeLoadedAd(activity: BaseActivity, adId: String, nativeAd: NativeAd) {
        if (activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
            nativeAd.destroy()
            return
        } else {
            getAd(adId)?.destroy()

            putAd(adId, nativeAd)
            Doodler.doSet(adId, nativeAd)
        }
    }

    /**
     * Removes the ad with no time check; resetting lastAdTime to 0 lets the next preloadAd run at
     * once. Always returns true.
     */
    fun discardAd(adId: String, nativeAd: NativeAd): Boolean {
        removeAd(adId)
        nativeAd.destroy()
        lastAdTime = 0L
        return true
    }

    // Drops the ad only when more than 15 seconds have passed since the last ad was shown.
    fun discardIfExpired(adId: String, nativeAd: NativeAd): Boolean {
        val currentTime = System.currentTimeMillis()
        // Integer division truncates to whole seconds, e.g. 15.9 s gives 15, which is not over 15,
        // so the ad is kept.
        val elapsed = (currentTime - lastAdTime) / 1000

        return if (elapsed > 15) {
            removeAd(adId)
            nativeAd.destroy()
            true
        } else {
            false
        }
    }

    fun getAd(adId: String): NativeAd? {
        return adCache[adId]
    }

    fun inflateBinding(type: String, activity: BaseActivity): NativeAdBinding {
        val adBinding = AdNativeBinding.inflate(activity.layoutInflater)
        val bindingLayout = AdNativeBinding.bind(adBinding.root)
        return NativeAdBindingFactory.create(bindingLayout)
    }

    fun loadAd(activity: BaseActivity, adId: String, viewGroup: ViewGroup, type: String = defaultType) {
        if (!AdConfig.isAdEnabled()) return
        val binding: NativeAdBinding = inflateBinding(type, activity)
        // Clears the container so that it holds only this ad's layout, which is added before the
        // ad has arrived.
        viewGroup.removeAllViews()
        viewGroup.addView(binding.root)

        val adBuilder = AdLoader.Builder(activity, adId)
        // The captured binding is the one already attached to viewGroup, so the loaded ad fills
        // the visible layout.
        adBuilder.forNativeAd { nativeAd -> bindLoadedAd(activity, adId, binding, nativeAd) }
        val adLoader = adBuilder.withAdListener(
            object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // On failure the placeholder layout is hidden and the preload window reopens.
                    AdViewUtils.hide(binding.root)
                    lastAdTime = 0L
                }
                override fun onAdClicked() {
                    // Records the click time in AdClickTracker as well as reporting it to
                    // AdConfig.onAdClick.
                    AdClickTracker.setLastClickTime(System.currentTimeMillis())
                    AdConfig.onAdClick()
                }
            })
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    fun preloadAd(activity: BaseActivity, adId: String, type: String = defaultType) {
        if (!AdConfig.isAdEnabled()) return
        val currentTime = System.currentTimeMillis()
        // Example: an ad rendered 10 s ago gives elapsed 10, so no preload happens; at 16 s the
        // preload proceeds.
        val elapsed = (currentTime - lastAdTime) / 1000
        // Skip when an ad was shown less than 15 seconds ago.
        if (elapsed <= 15) return
        // This binding is not added to any view; the failure listener hides its root.
        val binding: NativeAdBinding = inflateBinding(type, activity)
        val adBuilder = AdLoader.Builder(activity, adId)
        // Loaded ads go only to the cache; showAd renders them later.
        adBuilder.forNativeAd { nativeAd -> storeLoadedAd(activity, adId, nativeAd) }
        val adLoader = adBuilder.withAdListener(
            object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    AdViewUtils.hide(binding.root)
                    lastAdTime = 0L
                }
                override fun onAdClicked() {
                    AdClickTracker.setLastClickTime(System.currentTimeMillis())
                    AdConfig.onAdClick()
                }
            })
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    fun populateAdView(nativeAd: NativeAd, binding: NativeAdBinding) {
        val nativeAdView = binding.root

        // Set the media view. Media content will be automatically populated in the media view once
        // adView.setNativeAd() is called.
        nativeAdView.mediaView = binding.mediaView

        // Set other ad assets.
        nativeAdView.headlineView = binding.headlineView
        nativeAdView.bodyView = binding.bodyView
        nativeAdView.callToActionView = binding.callToActionView
        nativeAdView.iconView = binding.appIconView
        nativeAdView.priceView = binding.priceView
        nativeAdView.starRatingView = binding.starRatingView
        nativeAdView.storeView = binding.storeView
        nativeAdView.advertiserView = binding.advertiserView
        // The headline is set without a null check, unlike the optional assets below.
        binding.headlineView.text = nativeAd.headline

        val mediaContent = nativeAd.mediaContent

        mediaContent?.let {
            binding.mediaView.mediaContent = mediaContent
        }

        // Missing optional text assets use INVISIBLE so their layout space is kept; only the icon
        // uses GONE and collapses.
        if (nativeAd.body == null) {
            binding.bodyView.visibility = View.INVISIBLE
        } else {
            binding.bodyView.visibility = View.VISIBLE
            binding.bodyView.text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            binding.callToActionView.visibility = View.INVISIBLE
        } else {
            binding.callToActionView.visibility = View.VISIBLE
            binding.callToActionView.text = nativeAd.callToAction
            binding.callToActionView.setTextColor(Color.parseColor("#FFFFFF"))
        }

        if (nativeAd.icon == null) {
            binding.appIconView.visibility = View.GONE
        } else {
            binding.appIconView.setImageDrawable(nativeAd.icon?.drawable)
            binding.appIconView.visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            binding.priceView.visibility = View.INVISIBLE
        } else {
            binding.priceView.visibility = View.VISIBLE
            binding.priceView.text = nativeAd.price
        }

        if (nativeAd.store == null) {
            binding.storeView.visibility = View.INVISIBLE
        } else {
            binding.storeView.visibility = View.VISIBLE
            binding.storeView.text = nativeAd.store
        }

        if (nativeAd.starRating == null) {
            binding.starRatingView.visibility = View.INVISIBLE
        } else {
            // The !! holds because starRating was checked for null just above; the Double is
            // converted to Float for the RatingBar.
            binding.starRatingView.rating = nativeAd.starRating!!.toFloat()
            binding.starRatingView.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            binding.advertiserView.visibility = View.INVISIBLE
        } else {
            binding.advertiserView.text = nativeAd.advertiser
            binding.advertiserView.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad. The SDK will populate the adView's MediaView
        // with the media content from this native ad.
        nativeAdView.nativeAd = nativeAd

        // Once real content is bound, the loading animation is stopped and hidden, and the
        // container and button are shown.
        binding.animationView.cancelAnimation()
        AdViewUtils.hide(binding.animationView)

        AdViewUtils.show(binding.container)
        AdViewUtils.show(binding.callToActionView)

        val videoContent = nativeAd.mediaContent
        val videoController = videoContent?.videoController

        // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
        // VideoController will call methods on this object when events occur in the video
        // lifecycle.
        if (videoController != null && videoContent?.hasVideoContent() == true) {
            // The callback only calls through to super when the video ends.
            videoController.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
                override fun onVideoEnd() {
                    super.onVideoEnd()
                }
            }
        }
    }

    fun putAd(adId: String, nativeAd: NativeAd) {
        adCache.put(adId, nativeAd)
    }

    fun removeAd(adId: String) {
        adCache.remove(adId)
    }

    /**
     * Renders an already loaded ad, such as one from getAd, into viewGroup after clearing it, and
     * starts the 15-second window.
     */
    fun showAd(activity: BaseActivity, nativeAd: NativeAd, viewGroup: ViewGroup, type: String = defaultType) {
        val binding: NativeAdBinding = inflateBinding(type, activity)
        viewGroup.removeAllViews()
        viewGroup.addView(binding.root)
        populateAdView(nativeAd, binding)
        lastAdTime = System.currentTimeMillis()
    }
}
