/*
 * Starts a one-shot one-second countdown; when it finishes, music selection on the slideshow is
 * enabled.
 */
package com.app.slideshow.base

import android.os.CountDownTimer

class AutoHideTimer(
    private val show: BaseSlideShow
) : CountDownTimer(1000L, 1000L) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        show.musicSelectEnabled = true
    }
}
