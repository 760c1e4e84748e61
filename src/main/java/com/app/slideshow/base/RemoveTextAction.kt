/*
 * Removes the text sticker being edited from the sticker container, shows the add-text button
 * again, and sets back navigation to close the screen.
 */
package com.app.slideshow.base

import utils.AdViewUtils
import app.slideshow.databinding.TextStickerBinding
import app.slideshow.progress.TextEditPanel

class RemoveTextAction(
    private val textSticker: TextEditPanel?,
    private val show: BaseSlideShow,
    private val changeTextToolsView: TextStickerBinding,
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        removeTextSticker()
    }

    private fun removeTextSticker() {
        val sticker = textSticker
        // A null sticker makes the action do nothing: callback is not run and the back listener is
        // not changed.
        if (sticker != null) {
            show.pauseAudio()
            show.baseEditBinding.stickerContainer.removeView(sticker)
            val addTextButton = changeTextToolsView.addTextButton
            AdViewUtils.show(addTextButton)
            // Later back presses pause audio, run the same callback and leave the screen through
            // CloseAction.
            show.setBackClickListener(CloseAction(show, callback))
            callback()
        }
    }
}
