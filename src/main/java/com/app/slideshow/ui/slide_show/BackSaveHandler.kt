package com.app.slideshow.ui.slide_show

import util.StringFormatter
import kotlinx.coroutines.launch
import nk.c0_2
import tk.k1_2

/**
 * Save-on-back callback for ImageSlideShowActivity.
 */
class BackSaveHandler(
    private val activity: ImageSlideShowActivity
) : (@ParameterName(name = "slideName") String) -> Unit {

    override fun invoke(slideName: String) {
        saveAndFinish(slideName)
    }

    private fun saveAndFinish(fileName: String) {
        // An empty name skips saving, back navigation and finish, so the screen stays open.
        if (fileName != "") {
            // The save is launched, not awaited. Back navigation and finish follow immediately.
            ImageSlideShowActivity.getCoroutineScope(activity).launch(k1_2.c()) {
                val strippedName = c0_2.y5(StringFormatter.format(fileName), ".", null, 2, null)
                ImageSlideShowActivity.saveSlidesFromUi(activity, strippedName)
            }
            ImageSlideShowActivity.callSuperOnBackPressed(activity)
            activity.finish()
        }
    }
}
