/*
 * Exposes a generated native ad layout binding as a NativeAdBinding.
 */
package app.ads

import app.slideshow.databinding.NativeAdBinding as AdNativeBinding

object NativeAdBindingFactory {
    fun create(binding: AdNativeBinding): NativeAdBinding = NativeAdViewHolder(binding)
}
