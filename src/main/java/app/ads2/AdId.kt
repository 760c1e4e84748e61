/*
 * Holds an advertising identifier and its limit-ad-tracking flag, which defaults to false.
 */
package app.ads2

data class AdId(
    val adId: String,
    val isLimitAdTrackingEnabled: Boolean = false
) {
    override fun toString(): String {
        return "AdId: adId=$adId, isLimitAdTrackingEnabled=$isLimitAdTrackingEnabled"
    }
}
