/*
 * Turns a slide name chosen on back into a save and exit, and an empty name does nothing. The save
 * is only queued on editorScope's Main dispatcher, so the super back handling and finish run
 * without waiting for it. The save name loses its last extension: "trip.v2.mp4" becomes "trip.v2".
 */
package com.app.slideshow.ui.slide_show

import util.StringFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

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
        if (fileName != "") {
            activity.editorScope.launch(Dispatchers.Main) {
                val strippedName = StringFormatter.getFileName(fileName).substringBeforeLast(".")
                activity.saveSlides(strippedName)
            }
            activity.callSuperOnBackPressed()
            activity.finish()
        }
    }
}
