/*
 * Wraps SwitchCompat with the code and layout constructors and adds no behaviour of its own.
 */
package com.app.slideshow.custom_view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/** An on/off switch. */
class SwitchButton : SwitchCompat {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes)
}
