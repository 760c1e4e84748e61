/*
 * Back action that runs the slideshow's toolbar-back handling first and then pauses audio.
 */
package com.app.slideshow.base

class RefreshAction(
    private val show: BaseSlideShow
) : () -> Unit {
    override fun invoke() {
        refreshAndClose()
    }

    private fun refreshAndClose() {
        show.onToolbarBack()
        show.pauseAudio()
    }
}
