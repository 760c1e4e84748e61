package app.ads

object AdConfig {
    fun isAdEnabled(): Boolean = true

    // A click on an ad leaves the app, so the return within 60 s shows no app-open ad.
    fun onAdClick() {
        AdClickTracker.setLastClickTime(System.currentTimeMillis())
    }
}
