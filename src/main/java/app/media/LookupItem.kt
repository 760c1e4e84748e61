package app.media

import com.app.slideshow.utils.Utils

/**
 * One row of the filter list: the photo it previews the filter on, and the filter.
 */
class LookupItem(
    var path: String,
    val type: Utils.LookupType
)
