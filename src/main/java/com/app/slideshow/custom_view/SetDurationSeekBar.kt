/*
 * Draws a horizontal ten-step slider for picking a whole duration from 1 to 10. Each step has a
 * dot and a number label along the top, and a large thumb shows the selected number inside it.
 * Step n is centered at width/20 + (n-1)*width/10; the drawing helpers use this formula and
 * setDurationFromX inverts it. Touch down and move snap the value to the nearest step and report
 * changes through the listener, and lifting the finger commits the value. initialize runs from
 * both constructors, so the paints are ready before the first draw.
 */
package com.app.slideshow.custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.app.slideshow.utils.Utils
import com.octool.slideshow.R
import kotlin.math.roundToInt

class SetDurationSeekBar : View{
    private var listener: DurationListener? = null

    private var textSize = 12f

    private var selectedTextSize = 14f

    private var trackHeight = 2f

    private var dotRadius = 10f

    private var thumbRadius = 20f

    private var inactiveColor = Color.parseColor("#BEBEBE")

    private var activeColor = Color.parseColor("#FE7001")

    private  val inactivePaint = Paint()
    private  val activePaint = Paint()
    private  val selectedTextPaint = Paint()

    /**
     * Selected step, starting at 3; touch input always clamps it to 1..10.
     */
    private var currentDuration = 3

    /**
     * One scratch Rect shared by getTextHeight and getTextWidth, so each measurement must be read
     * before the next call overwrites it.
     */
    private val textBounds = Rect()


    constructor(context: Context?) : super(context) {
        initialize(null)
    }

    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs) {
        initialize(attrs)
    }

    /**
     * Multiplies the defaults by density. The dot and thumb values are also halved, so they behave
     * as diameters, e.g. thumbRadius 20 at density 2 becomes 20 px.
     */
    private fun initialize(attrs: AttributeSet?) {
        textSize = Utils.density(context) * textSize
        selectedTextSize = Utils.density(context) * selectedTextSize
        trackHeight = Utils.density(context) * trackHeight
        dotRadius = Utils.density(context) * dotRadius / 2
        thumbRadius = Utils.density(context) * thumbRadius / 2

        inactivePaint.apply {
            color = inactiveColor
            isAntiAlias = true
            style = Paint.Style.FILL
            this.textSize = this@SetDurationSeekBar.textSize
            typeface = ResourcesCompat.getFont(context,R.font.h)
        }

        activePaint.apply {
            color = activeColor
            isAntiAlias = true
            style = Paint.Style.FILL
            this.textSize = this@SetDurationSeekBar.textSize
            typeface = ResourcesCompat.getFont(context,R.font.h)
        }

        selectedTextPaint.apply {
            color = Color.WHITE
            isAntiAlias = true
            style = Paint.Style.FILL
            this.textSize = this@SetDurationSeekBar.selectedTextSize
            typeface = ResourcesCompat.getFont(context,R.font.h)
        }
    }

    interface DurationListener {
        fun onDurationChanged(duration: Int)
        fun onDurationCommitted(duration: Int)
    }

    /**
     * Wraps the two lambdas in one listener and replaces any earlier one. onChange fires when a
     * drag reaches a different step, and onTouchUp fires on finger lift.
     */
    fun setListeners(
        onChange: (Int) -> Unit,
        onTouchUp: (Int) -> Unit
    ) {
        listener = object : DurationListener {
            override fun onDurationChanged(duration: Int) {
                onChange(duration)
            }

            override fun onDurationCommitted(duration: Int) {
                onTouchUp(duration)
            }
        }
    }



    /**
     * Order matters: track, progress, dots and labels, then the thumb over the track, and the
     * selected number last so its white text sits on top of the thumb.
     */
    override fun onDraw(canvas: Canvas?) {
        drawBaseTrack(canvas)
        drawProgressTrack(canvas)

        // 1 se currentDuration-1 tak
        for (i in 1 until currentDuration) {
            drawActiveDot(canvas, i)
            drawLabel(canvas, i, activePaint)
        }

        drawThumb(canvas,currentDuration)

         // Steps after the selected one, up to 10, are drawn inactive. The selected step gets no
         // small dot or top label, only the thumb.
         for (i in currentDuration+1..<11) {
            drawInactiveDot(canvas, i)
            drawLabel(canvas, i, inactivePaint)
        }

        drawCenteredLabel(canvas, currentDuration, selectedTextPaint)
    }

    private fun drawCenteredLabel(canvas: Canvas?, duration: Int, paint: Paint) {
        // Example: width 1000, duration 3 gives a center of 50 + 200 = 250, then shifted left by 2
        // px and half the text width.
        val x =
            (width / 20f) + (width / 10f) * (duration - 1) - 2f - getTextWidth(duration.toString(), paint) / 2
        // The baseline sits at the vertical center plus half the glyph height, so the digits
        // appear centered inside the thumb.
        canvas?.drawText(duration.toString(), x, height / 2f + getTextHeight(duration.toString(), paint) / 2f , paint)
    }

    private fun drawThumb(canvas: Canvas?, duration: Int) {
        val x = (width / 20f) + (width / 10f) * (duration-1)
        canvas?.drawCircle(x, height / 2f, thumbRadius, activePaint)
    }

    private fun drawBaseTrack(canvas: Canvas?) {
        canvas?.drawRect(
            0f,
            (height / 2f) - (trackHeight / 2),
            width.toFloat(),
            (height / 2f) + (trackHeight / 2),
            inactivePaint
        )
    }

    private fun drawProgressTrack(canvas: Canvas?) {
        val start = width / 20f
        val step = width / 10f
        // At 10 the progress bar runs to the right edge. Otherwise it stops at the selected
        // center, e.g. width 1000 and duration 3 give 250.
        val endX = if (currentDuration == 10) width.toFloat() else start + (currentDuration - 1) * step

        canvas?.drawRect(
            0f,
            (height / 2f) - (trackHeight / 2),
            endX,
            (height / 2f) + (trackHeight / 2),
            activePaint
        )
    }


    private fun drawActiveDot(canvas: Canvas?, duration: Int) {
        val x = (width / 20f) + (width / 10f) * (duration-1)
        canvas?.drawCircle(x, height / 2f, dotRadius, activePaint)
    }

    private fun drawInactiveDot(canvas: Canvas?, duration: Int) {
        val x = (width / 20f) + (width / 10f) * (duration-1)
        canvas?.drawCircle(x, height / 2f, dotRadius, inactivePaint)
    }

    private fun drawLabel(canvas: Canvas?, duration: Int, paint: Paint) {
        val x = (width / 20f) + (width / 10f) * (duration-1) - 2f - getTextWidth(duration.toString(), paint) / 2
        // Top labels use a baseline at text height plus 4 px, so they sit along the top edge.
        canvas?.drawText(duration.toString(), x, getTextHeight(duration.toString(),paint) + 4f, paint)
    }



    /**
     * Uses tight glyph bounds rather than font metrics, so the height can differ between digit
     * strings.
     */
    private fun getTextHeight(text: String, paint: Paint): Float {
        paint.getTextBounds(text, 0, text.length, textBounds)
        return textBounds.height().toFloat()
    }

    private fun getTextWidth(text: String, paint: Paint): Float {
        paint.getTextBounds(text, 0, text.length, textBounds)
        return textBounds.width().toFloat()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val specMode = MeasureSpec.getMode(heightMeasureSpec)
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            measureHeight(specMode, MeasureSpec.getSize(heightMeasureSpec))
        )
    }

    private fun measureHeight(
        specMode: Int,
        specSize: Int,
    ): Int {
        // For AT_MOST the height is text size plus dot and thumb radii plus 16 px. For EXACTLY and
        // UNSPECIFIED the spec size is used as given.
        return if (specMode == MeasureSpec.AT_MOST) {
            (textSize + dotRadius + thumbRadius + 12f + 4f).roundToInt()
        } else {
            specSize
        }
    }


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if ((event?.action == MotionEvent.ACTION_DOWN)) {


            setDurationFromX(event.x)

        } else if ((event?.action == MotionEvent.ACTION_MOVE)) {

            setDurationFromX(event.x)

        } else if ((event?.action == MotionEvent.ACTION_UP)) {
            // Commits the current value even if the gesture never changed it.
            listener?.onDurationCommitted(currentDuration)
        }
        // Returning true for every event keeps the move and up events of the gesture coming to
        // this view.
        return true
    }

    // Maps the touch position to the nearest of the ten steps (1..10).
    private fun setDurationFromX(x: Float) {
        val leftMargin = 0
        val spacing = width / 10f
        // Subtracting half a step maps step centers to whole numbers: with width 1000, x = 250
        // gives 200 / 100 = 2, rounded, +1 = 3.
        val adjustedX = x - leftMargin - spacing / 2

        val newDuration = ((adjustedX / spacing).roundToInt()+1).coerceIn(1, 10)

        // The listener hears only real changes, but the view redraws on every touch sample.
        if (newDuration != currentDuration) {
            listener?.onDurationChanged(newDuration)
        }
        currentDuration = newDuration
        invalidate()
    }

    /**
     * Sets the value from outside without notifying the listener and redraws only when the value
     * differs.
     */
    fun setCurrentDuration(duration: Int) {

        if (currentDuration != duration){
            currentDuration = duration
            invalidate()
        }
    }
}
