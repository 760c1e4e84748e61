/*
 * When given true, this leaves text-sticker editing: it shows the crop-time view and play/pause
 * button, hides the video controller and cancel button, and pauses audio. Given false, it does
 * nothing.
 */
package com.app.slideshow.base

import utils.AdViewUtils

class TextToolsToggle(
    private val show: BaseSlideShow
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        onToggleTextTools(value)
    }

    private fun onToggleTextTools(active: Boolean) {
        if (active) {
            val binding = show.changeTextToolsBinding
            AdViewUtils.show(binding.cropTimeView)
            AdViewUtils.show(binding.playPauseButton)
            show.exitTextStickerEdit()
            show.hideVideoController()
            show.pauseAudio()
            AdViewUtils.hide(binding.cancelButton)
        }
    }
}
