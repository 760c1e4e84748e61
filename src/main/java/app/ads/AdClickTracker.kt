package app.ads

/**
 * Remembers when the user last left the app through a click (an ad, a link, a share), and whether
 * the next return to the app should show no app-open ad. One value per meaning, one setter each.
 */
class AdClickTracker {
    companion object {
        private var clickTime = 0L
        private var skipOpenAd = false

        fun setLastClickTime(time: Long) {
            clickTime = time
        }

        fun getLastClickTime(): Long = clickTime

        fun setSkipNextOpenAd(skip: Boolean) {
            skipOpenAd = skip
        }

        fun isSkipNextOpenAd(): Boolean = skipOpenAd
    }
}
