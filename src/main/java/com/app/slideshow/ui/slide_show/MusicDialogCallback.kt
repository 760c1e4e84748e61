/*
 * Reacts to the first music permission result for the slideshow editor. On denial it runs a second
 * round: a rationale dialog, then a fresh request for secondaryPermissionIds. Each permission
 * result first bumps the activity's selected tab index by one. Only a grant resets the index to 0
 * while switching to music editing, and a second denial sends the user to app settings.
 */
package com.app.slideshow.ui.slide_show

import com.app.slideshow.base.BaseSlideShow
import analytics.Analytics

/**
 * Music permission prompt result for ImageSlideShowActivity.
 */
class MusicDialogCallback(
    private val activity: ImageSlideShowActivity,
    private val rationale: String
) : (@ParameterName(name = "allGranted") Boolean, @ParameterName(name = "promptShown") Boolean) -> Unit {

    override fun invoke(allGranted: Boolean, promptShown: Boolean) {
        onMusicDialogChoice(allGranted, promptShown)
    }

    private fun onMusicDialogChoice(allGranted: Boolean, promptShown: Boolean) {
        // Example: index 2 becomes 3 here. After a denial and a granted retry it goes from 3 to 4
        // and then to 0.
        activity.setSelectedTabIndex(activity.getSelectedTabIndex() + 1)
        if (allGranted) {
            if (promptShown) {
                // Logged only when promptShown. The event name ends with secondaryPermissionIds.
                Analytics.logEvent("music_yes_" + activity.secondaryPermissionIds)
            }
            activity.editMode = BaseSlideShow.EditMode.MUSIC
            activity.setSelectedTabIndex(0)
            activity.showMusicTools()
        } else {
            if (promptShown) {
                Analytics.logEvent("music_no_" + activity.secondaryPermissionIds)
            }
            // If the user does not agree in this rationale dialog, nothing else happens and the
            // bumped index stays.
            activity.showMusicPermissionDialog(rationale) { granted ->
                if (granted) {
                    // trackAnalytics gates the second-round events the same way promptShown gates
                    // the first ones.
                    activity.requestPermissionsIfNeeded(activity.secondaryPermissionIds) { retryGranted, trackAnalytics ->
                        activity.setSelectedTabIndex(activity.getSelectedTabIndex() + 1)
                        if (retryGranted) {
                            if (trackAnalytics) {
                                Analytics.logEvent("music_two_yes_" + activity.secondaryPermissionIds)
                            }
                            activity.setSelectedTabIndex(0)
                            activity.editMode = BaseSlideShow.EditMode.MUSIC
                            activity.showMusicTools()
                        } else {
                            if (trackAnalytics) {
                                Analytics.logEvent("music_two_no_" + activity.secondaryPermissionIds)
                            }
                            activity.openAppSettings(activity)
                        }
                    }
                }
            }
        }
    }
}
