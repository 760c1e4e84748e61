package com.app.slideshow.ui.slide_show

import util.StringFormatter
import android.content.Intent
import ch.c_2
import com.app.slideshow.base.SlideExportView
import com.app.slideshow.ui.HomeActivity
import kotlinx.coroutines.launch
import nk.c0_2
import tk.k1_2

/**
 * Leave-editor callback for ImageSlideShowActivity: offers saving before returning home.
 */
class ShareDialogHandler(
    private val activity: ImageSlideShowActivity
) : (@ParameterName(name = "slideName") String) -> Unit {

    override fun invoke(slideName: String) {
        onSlideNameChecked(slideName)
    }

    /**
     * Only the save-draft label opens the export dialog. Any other name goes to HomeActivity at
     * once without saving.
     */
    private fun onSlideNameChecked(it: String) {
        if (it == activity.getSaveDraftLabel()) {
            c_2.b_2(activity)
                .r(SlideExportView(activity, null, "back_save") { fileName ->
                    if (fileName != "") {
                        // The save is launched as a coroutine, and the navigation and finish below
                        // do not wait for it. An empty name from the dialog does nothing, so the
                        // editor stays open.
                        ImageSlideShowActivity.getCoroutineScope(activity).launch(k1_2.c()) {
                            val strippedName = c0_2.y5(StringFormatter.format(fileName), ".", null, 2, null)
                            ImageSlideShowActivity.saveSlidesFromUi(activity, strippedName)
                        }
                        activity.startActivity(Intent(activity, HomeActivity::class.java))
                        activity.finish()
                    }
                })
                .Q()
        } else {
            activity.startActivity(Intent(activity, HomeActivity::class.java))
            activity.finish()
        }
    }
}
