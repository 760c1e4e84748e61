/*
 * Decides how the editor is left for the home screen. A name equal to saveDraftLabel first opens a
 * save popup, and any other value leaves at once without saving. Each exit starts HomeActivity and
 * then finishes this activity.
 */
package com.app.slideshow.ui.slide_show

import util.StringFormatter
import android.content.Intent
import com.lxj.xpopup.XPopup
import com.app.slideshow.base.SlideExportView
import com.app.slideshow.ui.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Leave-editor callback for ImageSlideShowActivity: offers saving before returning home.
 */
class ShareDialogHandler(
    private val activity: ImageSlideShowActivity
) : (@ParameterName(name = "slideName") String) -> Unit {

    override fun invoke(slideName: String) {
        onSlideNameChecked(slideName)
    }

    private fun onSlideNameChecked(it: String) {
        if (it == activity.saveDraftLabel) {
            XPopup.Builder(activity)
                .asCustom(SlideExportView(activity, null, "back_save") { fileName ->
                    if (fileName != "") {
                        activity.editorScope.launch(Dispatchers.Main) {
                            val strippedName = StringFormatter.getFileName(fileName).substringBeforeLast(".")
                            activity.saveSlides(strippedName)
                        }
                        // The save above is only queued on Main, with its last extension stripped,
                        // so home starts without waiting for it.
                        activity.startActivity(Intent(activity, HomeActivity::class.java))
                        activity.finish()
                    }
                })
                .show()
        } else {
            activity.startActivity(Intent(activity, HomeActivity::class.java))
            activity.finish()
        }
    }
}
