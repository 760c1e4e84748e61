package extensions

import android.view.View
import utils.AdViewUtils

/**
 * The selection stroke of a list cell is a view of its own; these show or hide it.
 */
fun View.showStroke() {
    AdViewUtils.visible(this)
}

fun View.hideStroke() {
    AdViewUtils.invisible(this)
}

fun View.setStrokeVisible(visible: Boolean) {
    if (visible) showStroke() else hideStroke()
}
