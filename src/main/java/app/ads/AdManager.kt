/*
 * Keeps at most one loaded interstitial per ad id in readyAds and tracks loads in progress in
 * loadingIds, so repeated loadAd calls for one id start one request. showInterstitial takes the ad
 * out of the map, so each loaded ad is shown once. Every path through showInterstitial ends by
 * running then and starting the next load. init must run before loadAd, which reads appContext.
 */
package app.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.octool.slideshow.jq.Doodler

/**
 * Interstitials, one held per ad id. loadAd preloads one; showInterstitial runs `then` after the
 * ad is dismissed, or at once when none is ready.
 */
object AdManager {
    private lateinit var appContext: Context
    private val readyAds = HashMap<String, InterstitialAd>()
    private val loadingIds = HashSet<String>()

    fun init(context: Context) {
        // The application context is kept rather than the context passed in.
        appContext = context.applicationContext ?: context
    }

    fun loadAd(adId: String) {
        if (!AdConfig.isAdEnabled()) return
        // loadingIds.add returns false for an id already loading, so a second call returns without
        // a request.
        if (readyAds.containsKey(adId) || !loadingIds.add(adId)) return
        InterstitialAd.load(appContext, adId, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    loadingIds.remove(adId)
                    readyAds[adId] = ad
                    Doodler.doSet(adId, ad)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Only the in-progress mark is cleared, so a later loadAd tries again.
                    loadingIds.remove(adId)
                }
            })
    }

    fun showInterstitial(activity: Activity, adId: String, then: () -> Unit) {
        val ad = readyAds.remove(adId)
        if (ad == null) {
            // then runs before the next load starts.
            then()
            loadAd(adId)
            return
        }
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                then()
                loadAd(adId)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                then()
                loadAd(adId)
            }

            override fun onAdClicked() {
                // Records the click time through AdConfig.
                AdConfig.onAdClick()
            }
        }
        ad.show(activity)
    }
}
