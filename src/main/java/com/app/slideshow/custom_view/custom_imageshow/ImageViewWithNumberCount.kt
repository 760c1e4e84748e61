/*
 * Image view that paints a filled orange circle holding a white count number near its top-right
 * corner, drawn over the image. Setting count, or calling showBadge or hideBadge, triggers a
 * redraw. The badge is skipped when the count is zero or negative, or when it has been hidden.
 * Sizes are given in dp and converted to pixels once in initPaints.
 */
package com.app.slideshow.custom_view.custom_imageshow

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import com.app.slideshow.utils.Utils
import com.octool.slideshow.R

class ImageViewWithNumberCount : AppCompatImageView {
    var count = 0
        set(count) {
            field = count
            invalidate()
        }
    private val badgeColor = Color.parseColor("#FE7001")
    private var strokeWidth = 6f
    private var badgeSize = 27
    private val circlePaint = Paint()
    private val textSizeDp = 16
    private val textPaint = Paint()

    private var visible = true

    constructor(context: Context) : super(context) {
        initPaints()
    }

    constructor(context: Context, attributes: AttributeSet) : super(
        context, attributes
    ) {
        initPaints()
    }

    fun showBadge() {
        visible = true
        invalidate()
    }

    fun hideBadge() {
        visible = false
        invalidate()
    }

    private fun initPaints() {
        // With density 2, badgeSize becomes 54 px.
        badgeSize = (badgeSize * Utils.density (context)).toInt()
        strokeWidth *= Utils.density (context)

        // Circle paint (background)
        circlePaint.setStyle(Paint.Style.FILL)
        circlePaint.setColor(badgeColor)
        circlePaint.setAntiAlias(true)

        // Text paint
        textPaint.setTextSize(textSizeDp * Utils.density (context))
        textPaint.setColor(Color.WHITE)
        textPaint.setAntiAlias(true)
        textPaint.setTextAlign(Paint.Align.CENTER)
        textPaint.setTypeface(
            ResourcesCompat.getFont(context, R.font.h)
        )
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // The image is still drawn by super when no badge is shown.
        if (count <= 0 || !visible) return

        // Integer division sets the inset. With badgeSize 54, cx is width minus 33, cy is 33 and
        // the radius is 27.
        val cx = width - (badgeSize / 2) - (badgeSize / 8)
        val cy = (badgeSize / 2) + (badgeSize / 8)

        // Outer circle
        circlePaint.setStyle(Paint.Style.FILL)
        canvas?.drawCircle(cx.toFloat(), cy.toFloat(), (badgeSize / 2).toFloat(), circlePaint)


        // Text
        val countText = count.toString()
        val textBounds = Rect()
        textPaint.getTextBounds(countText, 0, countText.length, textBounds)
        // Puts the baseline so that the span from ascent to descent is centred on cy. Centre
        // alignment of the text paint handles the horizontal centring.
        val textY =
            cy + ((textPaint.descent() - textPaint.ascent()) / 2) - textPaint.descent()

        canvas?.drawText(countText, cx.toFloat(), textY, textPaint)
    }
}
