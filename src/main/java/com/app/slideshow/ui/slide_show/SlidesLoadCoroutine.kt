/*
 * Starts playback for loaded slides. The maximum duration comes from the slide container's total
 * before playback starts, then the text stickers from slidesData are added and the timer started.
 */
package com.app.slideshow.ui.slide_show

import com.app.slideshow.models.SlidesData

/**
 * Applies newly loaded slide data to ImageSlideShowActivity.
 */
class SlidesLoadCoroutine(
    private val activity: ImageSlideShowActivity,
    private val slidesData: SlidesData
) {

    fun load() {
        activity.setMaxDuration(activity.mImageSlideDataContainer.getTotalDuration())
        activity.startPlayback()
        activity.addTextStickers(slidesData)
        activity.startPlaybackTimerAlt()
    }
}
