package sticker

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * An image sticker on the editor's preview. The editor only switches its edit state off when
 * another tool opens; no path adds one yet.
 */
open class StickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var inEdit = false

    fun setInEdit(inEdit: Boolean) {
        this.inEdit = inEdit
        invalidate()
    }

    fun isInEdit(): Boolean = inEdit
}
