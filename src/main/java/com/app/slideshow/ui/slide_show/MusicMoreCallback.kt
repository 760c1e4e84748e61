/*
 * Handles the answer to a prompt offering more music access. On confirmation it requests
 * secondaryPermissionIds, and the result either enables music editing or opens app settings.
 * Unlike the first-prompt flow, there is no rationale dialog or retry here.
 */
package com.app.slideshow.ui.slide_show

import com.app.slideshow.base.BaseSlideShow
import analytics.Analytics

/**
 * Music "more" prompt callback for ImageSlideShowActivity.
 */
class MusicMoreCallback(
    private val activity: ImageSlideShowActivity
) : (@ParameterName(name = "confirmed") Boolean) -> Unit {

    override fun invoke(confirmed: Boolean) {
        onMusicMorePromptResult(confirmed)
    }

    private fun onMusicMorePromptResult(confirmed: Boolean) {
        // A false answer returns without requesting, logging or touching the tab index.
        if (confirmed) {
            activity.requestPermissionsIfNeeded(activity.secondaryPermissionIds) { allGranted, trackAnalytics ->
                activity.setSelectedTabIndex(activity.getSelectedTabIndex() + 1)
                // Every result bumps the tab index. allGranted shows the music tools with the
                // index reset to 0, and otherwise app settings open.
                if (allGranted) {
                    // trackAnalytics gates both events, so a result with it false still changes
                    // the UI but logs nothing.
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
