/*
 * Keeps at most one app-open ad in memory, loads it, and shows it on either a regular screen or
 * the splash screen. loadAd does nothing when ads are disabled, a load is running, or the held ad
 * is under an hour old; otherwise it clears the slot and requests a new ad, filling appOpenAd and
 * loadTime on success. Both show methods run the caller's callback right away when no fresh ad is
 * held, or after the ad is dismissed or fails to show. Each of those paths then calls loadAd so
 * the next ad is ready.
 */
package app.ads

import com.app.slideshow.application.MainApp
import com.app.slideshow.base.BaseActivity
import com.app.slideshow.ui.splash.SplashActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.octool.slideshow.jq.Doodler

object AppOpenAdManager {

    private val adUnitId = AdUnitIds.appOpen

    private var appOpenAd: AppOpenAd? = null
    /**
     * Set before a request and cleared by either load callback; while it is true, loadAd returns
     * at once, so requests do not overlap.
     */
    private var loading = false

    /**
     * Wall-clock millis of the last successful load; 0 means none yet, which isAdFresh treats as
     * not fresh.
     */
    private var loadTime: Long = 0

    fun loadAd() {
        if (!AdConfig.isAdEnabled()) return
        // Example: an ad loaded 30 minutes ago is loaded and fresh, so no request is made; at 61
        // minutes it is stale and gets replaced.
        if (isLoading() || (isAdLoaded() && isAdFresh())) return
        // Drops a stale ad before the request so isAdLoaded reports false until the new one
        // arrives.
        appOpenAd = null
        loading = true

        AppOpenAd.load(
            MainApp.getApplicationContext(), adUnitId, AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    Doodler.doSet(adUnitId, ad)
                    loading = false
                    appOpenAd = ad
                    loadTime = System.currentTimeMillis()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Nothing is retried here; the next loadAd call, such as from a show path,
                    // starts another attempt.
                    loading = false
                }
            })
    }

    // An ad counts as fresh for one hour after it was loaded.
    fun isAdFresh(): Boolean {
        // 1000 * 60 * 60 is 3,600,000 ms; the loadTime check keeps an ad with no recorded load
        // time from counting as fresh.
        return appOpenAd != null && loadTime != 0L &&
                System.currentTimeMillis() - loadTime < 1000 * 60 * 60
    }

    fun isAdLoaded(): Boolean {
        return appOpenAd != null
    }

    fun isLoading(): Boolean {
        return loading
    }

    fun showAdIfAvailable(activity: BaseActivity, callback: () -> Unit) {
        // With no fresh ad the caller goes on at once and a load starts for next time.
        if (!isAdLoaded() || !isAdFresh()) {
            callback()
            loadAd()
        } else {
            // The callback must be set before show so that both dismissal and show failure reach
            // the caller.
            appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {

                override fun onAdDismissedFullScreenContent() {
                    // Clearing first matters: otherwise loadAd would see the shown ad as loaded
                    // and fresh and would skip the new request.
                    appOpenAd = null
                    callback()
                    loadAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    appOpenAd = null
                    callback()
                    loadAd()
                }

                override fun onAdShowedFullScreenContent() {}
                // Clicks are reported to AdConfig.onAdClick; the shown event does nothing.
                override fun onAdClicked() {
                    AdConfig.onAdClick()
                }
            }
            appOpenAd?.show(activity)
        }
    }

    /**
     * Same flow as showAdIfAvailable, taking a SplashActivity instead.
     */
    fun showSplashAd(activity: SplashActivity, callback: () -> Unit) {
        if (!isAdLoaded() || !isAdFresh()) {
            callback()
            loadAd()
        } else {
            appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {

                override fun onAdDismissedFullScreenContent() {
                    appOpenAd = null
                    callback()
                    loadAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    appOpenAd = null
                    callback()
                    loadAd()
                }

                override fun onAdShowedFullScreenContent() {}
                override fun onAdClicked() {
                    AdConfig.onAdClick()
                }
            }
            appOpenAd?.show(activity)
        }
    }
}
