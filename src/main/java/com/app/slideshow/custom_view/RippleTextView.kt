package com.app.slideshow.custom_view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/** A clickable text that shows the theme's ripple when touched (unless the layout gives a background). */
class RippleTextView : AppCompatTextView {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes) {
        isClickable = true
        isFocusable = true
        if (background == null) {
            val value = TypedValue()
            if (context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
                setBackgroundResource(value.resourceId)
            }
        }
    }
}
