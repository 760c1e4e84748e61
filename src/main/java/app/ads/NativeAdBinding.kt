/*
 * Describes the native ad layout's views as plain properties, so the code that fills an ad works
 * through this interface rather than through one generated layout binding; NativeAdBindingFactory
 * supplies an implementation.
 */
package app.ads

import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

// The views NativeAdManager fills with a native ad.
interface NativeAdBinding {
    val root: NativeAdView
    val mediaView: MediaView
    val headlineView: TextView
    val bodyView: TextView
    val callToActionView: TextView
    val iconView: ImageView
    val priceView: TextView
    val starRatingView: RatingBar
    val storeView: TextView
    val advertiserView: TextView
    val animationView: LottieAnimationView
    val container: ConstraintLayout
    val appIconView: ImageView
}
