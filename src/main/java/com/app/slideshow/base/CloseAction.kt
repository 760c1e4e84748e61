/*
 * Back action that pauses audio, runs callback while the screen is still open, then calls
 * onBackPressed.
 */
package com.app.slideshow.base

class CloseAction(
    private val show: BaseSlideShow,
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        closeAndFinish()
    }

    private fun closeAndFinish() {
        show.pauseAudio()
        callback()
        show.onBackPressed()
    }
}
