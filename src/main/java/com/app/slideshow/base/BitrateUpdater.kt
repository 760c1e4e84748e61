/*
 * Stores the picked bit rate's value in a shared IntRef that the caller reads later.
 */
package com.app.slideshow.base

import kotlin.jvm.internal.Ref
import app.media.BitRateModel

class BitrateUpdater(private val bitrateRef: Ref.IntRef) : (BitRateModel) -> Unit {
    override fun invoke(bitRate: BitRateModel) {
        bitrateRef.element = bitRate.value
    }
}
