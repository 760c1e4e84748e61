/*
 * Adapts the generated view binding of the native ad layout to the NativeAdBinding interface that
 * NativeAdManager fills, forwarding each property to a view of that binding.
 */
package app.ads

import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.slideshow.databinding.NativeAdBinding as AdNativeBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView

// Exposes the views of the inflated native ad layout through NativeAdBinding.
class NativeAdViewHolder(val binding: AdNativeBinding) : NativeAdBinding {
    override val root: NativeAdView get() = binding.root
    override val mediaView: MediaView get() = binding.mediaView
    override val headlineView: TextView get() = binding.headlineView
    override val bodyView: TextView get() = binding.bodyView
    override val callToActionView: TextView get() = binding.callToActionView
    /**
     * Both iconView and appIconView are exposed; NativeAdManager registers appIconView as the ad's
     * icon and fills it.
     */
    override val iconView: ImageView get() = binding.iconView
    override val priceView: TextView get() = binding.priceView
    /**
     * starRatingView forwards to the layout's starsView.
     */
    override val starRatingView: RatingBar get() = binding.starsView
    override val storeView: TextView get() = binding.storeView
    override val advertiserView: TextView get() = binding.advertiserView
    override val animationView: LottieAnimationView get() = binding.animationView
    /**
     * container forwards to nativeContainer, which NativeAdManager shows once an ad is bound.
     */
    override val container: ConstraintLayout get() = binding.nativeContainer
    override val appIconView: ImageView get() = binding.appIconView
}
