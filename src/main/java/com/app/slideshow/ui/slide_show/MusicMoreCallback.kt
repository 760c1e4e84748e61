package com.app.slideshow.ui.slide_show

import com.app.slideshow.base.BaseSlideShow
import analytics.Analytics

/**
 * Music "more" prompt callback for ImageSlideShowActivity.
 */
class MusicMoreCallback(
    private val activity: ImageSlideShowActivity
) : (@ParameterName(name = "dontAskSelected") Boolean) -> Unit {

    override fun invoke(dontAskSelected: Boolean) {
        onMusicMorePromptResult(dontAskSelected)
    }

    private fun onMusicMorePromptResult(dontAskSelected: Boolean) {
        // A false choice does nothing at all.
        if (dontAskSelected) {
            activity.requestPermissionsIfNeeded(activity.secondaryPermissionIds) { dontAskLater, trackAnalytics ->
                activity.setSelectedTabIndex(activity.getSelectedTabIndex() + 1)
                // Every result bumps the tab index. dontAskLater shows the music tools with the
                // index reset to 0, and otherwise app settings open.
                if (dontAskLater) {
                    if (trackAnalytics) {
                        Analytics.logEvent("music_more_yes_" + activity.secondaryPermissionIds)
                    }
                    activity.setSelectedTabIndex(0)
                    activity.editMode = BaseSlideShow.EditMode.MUSIC
                    activity.showMusicTools()
                } else {
                    if (trackAnalytics) {
                        Analytics.logEvent("music_more_no_" + activity.secondaryPermissionIds)
                    }
                    activity.openAppSettings(activity)
                }
            }
        }
    }
}
