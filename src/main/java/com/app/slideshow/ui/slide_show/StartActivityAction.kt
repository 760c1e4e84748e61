/*
 * Wraps a fixed Intent as a no-argument callback, and each call starts that intent from the
 * activity with no result handling.
 */
package com.app.slideshow.ui.slide_show

import android.content.Intent

/**
 * Simple start-activity callback for ImageSlideShowActivity.
 */
class StartActivityAction(
    private val activity: ImageSlideShowActivity,
    private val intent: Intent
) : () -> Unit {

    override fun invoke() {
        launchIntent()
    }

    private fun launchIntent() {
        activity.startActivity(intent)
    }
}
