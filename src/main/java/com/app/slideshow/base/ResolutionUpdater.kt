package com.app.slideshow.base

import kotlin.jvm.internal.Ref
import app.media.VideoSaveDataModel

class ResolutionUpdater(
    private val selectedRef: Ref.IntRef,
    private val show: BaseSlideShow,
    private val bitrateRef: Ref.IntRef
) : (VideoSaveDataModel) -> Unit {
    override fun invoke(resolution: VideoSaveDataModel) {
        applyResolution(resolution)
    }

    /**
     * Stores the chosen resolution, then fills the list with that resolution's bit rates and
     * routes later picks into bitrateRef.
     */
    private fun applyResolution(resolution: VideoSaveDataModel) {
        selectedRef.element = resolution.value
        // The adapter clears this resolution's bit-rate selection, so no bit rate is chosen until
        // one is picked again.
        bitrateRef.element = 0
        show.bitRateAdapter.setItemList(resolution.bitRates)
        show.bitRateAdapter.onItemSelected = BitrateUpdater(bitrateRef)
    }
}
