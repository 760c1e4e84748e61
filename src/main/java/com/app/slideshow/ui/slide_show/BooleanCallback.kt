package com.app.slideshow.ui.slide_show

/**
 * Forwards a boolean result to the wrapped callback.
 */
class BooleanCallback(
    private val callback: (@ParameterName(name = "isChecked") Boolean) -> Unit
) : (@ParameterName(name = "isChecked") Boolean) -> Unit {

    override fun invoke(isChecked: Boolean) {
        invokeWithFlag(isChecked)
    }

    /**
     * Passes the flag through unchanged, with no other effect.
     */
    private fun invokeWithFlag(isChecked: Boolean) {
        callback(isChecked)
    }
}
