/*
 * Handles text from an input sheet. Non-empty text closes the sheet and reports the current start
 * and end values, the text and false. Empty text shows the sheet again.
 */
package com.app.slideshow.base

import kotlin.jvm.internal.Ref
import com.google.android.material.bottomsheet.BottomSheetDialog

class TextInputFalseHandler(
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
            // startRef and endRef are read at this moment, so changes made after the handler was
            // built are included.
            callback(startRef.element, endRef.element, it, false)
        } else {
            dialog.show()
        }
    }
}
