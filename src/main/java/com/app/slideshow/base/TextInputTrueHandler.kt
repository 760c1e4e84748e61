/*
 * Handles text from an input sheet like TextInputFalseHandler, except that the last argument
 * passed to callback is true. Empty input keeps the sheet showing.
 */
package com.app.slideshow.base

import kotlin.jvm.internal.Ref
import com.google.android.material.bottomsheet.BottomSheetDialog

class TextInputTrueHandler(
    private val dialog: BottomSheetDialog,
    private val callback: (Int, Int, String, Boolean) -> Unit,
    private val startRef: Ref.IntRef,
    private val endRef: Ref.IntRef
) : (String) -> Unit {
    override fun invoke(text: String) {
        onTextEntered(text)
    }

    private fun onTextEntered(it: String) {
        if (it != "") {
            dialog.dismiss()
            // The ref values are read at call time, so any updates made after construction are
            // what the callback receives.
            callback(startRef.element, endRef.element, it, true)
        } else {
            dialog.show()
        }
    }
}
