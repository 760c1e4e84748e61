/*
 * Draws a seek bar between an elapsed-time label and a total-time label, and turns touches on the
 * bar into progress changes and a final seek. The playback position is held as progressPercent,
 * from 0 to 100 of maxDuration, which is in milliseconds. Each draw recomputes the label widths,
 * the bar width and the thumb position. The touch handlers map an x position back to a percent
 * using the values from the last draw. While a drag is under way, setCurrentDuration is ignored so
 * that the thumb follows the finger.
 */
package com.app.slideshow.custom_view

import timeformat.TimeFormatter
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.app.slideshow.utils.Utils
import com.octool.slideshow.R
import mathutils.MathUtils

class VideoControllerView : View {

    /**
     * Total length in milliseconds. setMaxDuration does not redraw, so a new value shows only on
     * the next draw.
     */
    private var maxDuration = 0f
    /**
     * Kept between 0 and 100 by every setter and touch handler.
     */
    private var progressPercent = 0f
    private var thumbX = 0f
    private var bufferedDuration = 0L
    private var listener: OnChangeListener? = null
    /**
     * True from an accepted down until the matching up or cancel.
     */
    private var dragging:Boolean = false
    private val textPaint = Paint()
    private val progressBackgroundPaint = Paint()
    private val progressPaint = Paint()
    private val thumbPaint = Paint()
    private var textSize = 14f
    private var barHeight = 2f
    private var thumbRadius = 10f
    private var horizontalPadding = 12f
    private var density = 1f
    /**
     * Written during onDraw. They hold 1f until the first draw, and any touch before then is
     * mapped with those values.
     */
    private var currentTimeWidth = 1f
    private var totalTimeX = 1f
    private var barWidth = 1f


    interface OnChangeListener {
        fun onProgressChanged(percent: Float)
        fun onSeekFinished(millis: Int)
    }

    constructor(context: Context?) : super(context) {
        init(null)
    }

    constructor(context: Context?, attributes: AttributeSet) : super(context, attributes) {
        init(attributes)
    }

    private val touchRegion = Region()

    private fun drawThumb(canvas: Canvas?) {

        // create the thumb
        val path = Path()
        path.addCircle(
            thumbX,
            height / 2f,
            thumbRadius,
            Path.Direction.CW
        )

        // you must compute the bounds to set the region
        val r = RectF()
        path.computeBounds(r, true)
        touchRegion.setPath(
            path, Region(
                r.left.toInt(),
                r.top.toInt(),
                r.right.toInt(),
                r.bottom.toInt()
            )
        )
        canvas?.drawPath(path, thumbPaint)
    }

    private fun drawCurrentTime(canvas: Canvas?) {
        // For example, maxDuration 90000 at 50 percent gives 45000 ms, which is rounded and
        // divided by 1000 to give 45 seconds. If formatting throws, the label falls back to
        // format(0).
        val currentDuration = (maxDuration * progressPercent) / 100
        val currentDurationText = try {
             TimeFormatter.format (MathUtils.round(currentDuration)/1000)
        } catch (_: Exception) {
             TimeFormatter.format (0)
        }
        val currentDurationX = horizontalPadding
        canvas?.drawText(
            currentDurationText, currentDurationX, (height / 2f) + (getTextHeight(
                currentDurationText, textPaint
            ) / 2f), textPaint
        )
    }

    private fun drawProgressBackground(canvas: Canvas?) {
        // The bar starts after two paddings and the label slot. With width 400, padding 12 and
        // text width 40, totalTimeX is 336, x is 64, barWidth is 260 and thumbX at 50 percent is
        // 194.
        val x = 2 * horizontalPadding + currentTimeWidth
        this.barWidth = totalTimeX - horizontalPadding - x
        this.thumbX = ((this.barWidth * progressPercent) / 100) + x
        val progressBackgroundRect = RectF(
            x,
            (height / 2f) - (barHeight / 2f),
            (x + this.barWidth),
            (height / 2f) + barHeight
        )
        canvas?.drawRect(progressBackgroundRect, progressBackgroundPaint)
    }

    private fun drawBufferedProgress(canvas: Canvas?) {
        // A fraction from 0 to 1, unlike progressPercent, which is why the progress is divided by
        // 100 below.
        val bufferedPercent:Float = bufferedDuration/maxDuration
        // Nothing is drawn while progress is behind the buffered point. Otherwise the red segment
        // runs from the buffered x to the progress x, and with bufferedDuration at 0 it spans from
        // the bar start to the thumb.
        if(progressPercent/100 < bufferedPercent){
            return
        }
        val x = 2 * horizontalPadding + currentTimeWidth + (this.barWidth * bufferedPercent)

        canvas?.drawRect(
            x,
            (height / 2f) - (barHeight / 2f),
            (x + (this.barWidth * (progressPercent/100 - bufferedPercent))),
            (height / 2f) + barHeight,
            progressPaint
        )
    }

    /**
     * Must run before drawProgressBackground, because it sets totalTimeX and currentTimeWidth,
     * which that method reads.
     */
    private fun drawTotalTime(canvas: Canvas?) {
        val duration = maxDuration / 1000
        val durationText = try {
             TimeFormatter.format (MathUtils.round(duration))
        } catch (_: Exception) {
             TimeFormatter.format (0)
        }
        // draw Total Duration Text
        this.totalTimeX =
            width - 2 * horizontalPadding - getTextWidth(
                durationText,
                textPaint
            )

        // The elapsed-time slot is sized from the total-time text, so the bar start depends on
        // that text's width.
        currentTimeWidth = getTextWidth(durationText, textPaint)
        canvas?.drawText(
            durationText, this.totalTimeX, (height / 2f) + (getTextHeight(
                durationText,
                textPaint
            ) / 2f), textPaint
        )
    }

    /**
     * Uses tight glyph bounds, so the height varies with the string. Both labels are centred
     * vertically on this value.
     */
    private fun getTextHeight(text: String, paint: Paint): Float {
        val rect = Rect()
        paint.getTextBounds(text, 0, text.length, rect)
        return rect.height().toFloat()
    }

    private fun getTextWidth(text: String, paint: Paint): Float {
        val rect = Rect()
        paint.getTextBounds(text, 0, text.length, rect)
        return rect.width().toFloat()
    }

    /**
     * Converts the dp fields to pixels, so density 3 turns textSize 14 into 42. It runs once from
     * each constructor, so the scaling is not applied twice.
     */
    private fun init(attrs: AttributeSet?) {
        setBackgroundColor(Color.parseColor("#26FFFFFF"))

        this.density = Utils.density (context)

        this.textSize *= density
        this.barHeight *= density
        this.thumbRadius *= density
        this.horizontalPadding *= density

        textPaint.apply {
            isAntiAlias = true
            textSize = this@VideoControllerView.textSize
            color = Color.WHITE
            typeface = ResourcesCompat.getFont(context, R.font.h)
        }

        progressBackgroundPaint.apply {
            isAntiAlias = true
            textSize = this@VideoControllerView.textSize
            color = Color.parseColor("#cccccc")
        }
        progressPaint.apply {
            isAntiAlias = true
            textSize = this@VideoControllerView.textSize
            color = Color.parseColor("#F62834")
        }
        thumbPaint.apply {
            isAntiAlias = true
            textSize = this@VideoControllerView.textSize
            color = Color.WHITE
        }
    }

    /**
     * With the bar starting at 64 and barWidth 260, a touch at 194 gives 50. The result is
     * clamped, and the listener gets the percent on every call.
     */
    private fun updateProgressFromTouch(touchX: Float) {
        val barStartX = 2 * horizontalPadding + currentTimeWidth
        val xOnBar = touchX - barStartX
        val newPercent = (xOnBar * 100f) / barWidth
        progressPercent = if (newPercent <= 0f) {
            0f
        } else if (newPercent >= 100f) {
            100f
        } else {
            newPercent
        }
        invalidate()
        listener?.onProgressChanged(progressPercent)
    }
    /**
     * Uses the same mapping but reports milliseconds. For example, maxDuration 90000 at 50 percent
     * sends 45000.
     */
    private fun commitSeekFromTouch(touchX: Float) {
        val barStartX = 2 * horizontalPadding + currentTimeWidth
        val xOnBar = touchX - barStartX
        val newPercent = (xOnBar * 100f) / barWidth
        progressPercent = if (newPercent <= 0f) {
            0f
        } else if (newPercent >= 100f) {
            100f
        } else {
            newPercent
        }
        invalidate()
        listener?.onSeekFinished(MathUtils.round(maxDuration*progressPercent/100))
    }

    /**
     * The order is required. drawTotalTime sets the widths that drawProgressBackground reads, and
     * that method sets the barWidth and thumbX that the last two calls use.
     */
    override fun onDraw(canvas: Canvas?) {
        drawCurrentTime(canvas)
        drawTotalTime(canvas)
        drawProgressBackground(canvas)
        drawBufferedProgress(canvas)
        drawThumb(canvas)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            // A down outside the bar is not taken, so the rest of that gesture never seeks.
            if (event.x < 2 * horizontalPadding + currentTimeWidth || event.x > totalTimeX - horizontalPadding) {
                return false
            }
            // Blocks setCurrentDuration from moving the thumb until up or cancel.
            dragging = true
            updateProgressFromTouch(event.x)
        } else if (event?.action == MotionEvent.ACTION_MOVE) {
            updateProgressFromTouch(event.x)
        } else if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
            // A cancel also commits a seek at its last x.
            commitSeekFromTouch(event.x)
            dragging = false

        }
        return true
    }


    fun setCurrentDuration(currentDuration: Int){
        if(dragging) return
        // For example, 30000 of 120000 gives 25. The product is computed as an Int before the
        // division by the float.
        val newPercent = (currentDuration*100)/maxDuration
        progressPercent = if (newPercent <= 0f) {
            0f
        } else if (newPercent >= 100f) {
            100f
        } else {
            newPercent
        }
        invalidate()
    }

    fun setCurrentDuration(currentDuration: Long){
        if(dragging) return
        // Same as the Int overload, but the product is computed as a Long.
        val newPercent = (currentDuration*100)/maxDuration
        progressPercent = if (newPercent <= 0f) {
            0f
        } else if (newPercent >= 100f) {
            100f
        } else {
            newPercent
        }
        invalidate()
    }

    fun setMaxDuration(maxDuration:Int ){
        this.maxDuration = maxDuration.toFloat()
    }

    fun setOnChangeListener(listener: OnChangeListener?){
        this.listener = listener
    }

    fun getOnChangeListener(): OnChangeListener? {
        return listener
    }

}
