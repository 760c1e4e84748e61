package com.app.slideshow.custom_view.custom_imageshow

import com.app.slideshow.utils.Utils
import java.io.Serializable

/**
 * One slide of an image slideshow: its photo, its lookup filter, how long it plays before the
 * transition into the next slide starts (ms) and that transition. Kept in the draft JSON (Gson) and
 * handed to the export in the bundle.
 */
class ImageSlideData(
    val fromImagePath: String,
    var lookupType: Utils.LookupType = Utils.LookupType.NONE,
    var transitionPlaytime: Int = 2500,
    var transitionType: Utils.TransitionType = Utils.TransitionType.values().random()
) : Serializable
