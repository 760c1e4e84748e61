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
        val videoFramesAdapter = BaseSlideShow.getVideoFramesAdapter(show)
        videoFramesAdapter.setItemList(resolution.bitRates)
        val bitRateAdapter = BaseSlideShow.getVideoFramesAdapter(show)
        bitRateAdapter.setOnItemSelected(BitrateUpdater(bitrateRef))
    }
}
