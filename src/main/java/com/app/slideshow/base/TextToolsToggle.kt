package com.app.slideshow.base

import utils.AdViewUtils

class TextToolsToggle(
    private val show: BaseSlideShow
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        onToggleTextTools(value)
    }

    private fun onToggleTextTools(z: Boolean) {
        // Only true acts; false leaves the text tools as they are.
        if (z) {
            val binding = BaseSlideShow.getChangeTextTools(show)
            AdViewUtils.show(binding.cropTimeViewInText)
            AdViewUtils.show(binding.buttonPlayAndPauseInText)
            BaseSlideShow.clearStickersStatic(show)
            BaseSlideShow.hideVideoControllerStatic(show)
            show.pausePlayer()
            AdViewUtils.hide(binding.cancelAddTextSticker)
        }
    }
}
