/*
 * Draws and edits a millisecond range on a horizontal bar. Setters store values and call
 * invalidate. onDraw lays barRect inside the view with one handle width free at each side, maps
 * values to x across it, and paints the bar, the range, the two handles and the playhead. A touch
 * picks a handle on ACTION_DOWN, moves it on every later event, and reports the final value on
 * ACTION_UP or ACTION_CANCEL. barRect is shared by drawing and touch mapping, and drawBar lets
 * subclasses paint beneath the range.
 */
package com.app.slideshow.custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * A bar over 0..max (ms) with two handles that set the start and end of a range, and an optional
 * playhead. The handle nearest the touch is dragged; the listener hears each move (changing) and
 * the release (changed).
 */
open class ControlSliderStartEnd : View {

    interface OnChangeListener {
        fun onStartChanging(value: Float)
        fun onEndChanging(value: Float)
        fun onStartChanged(value: Float)
        fun onEndChanged(value: Float)
    }

    private var listener: OnChangeListener? = null
    private var maxValue = 0f
    private var startValue = 0f
    private var endValue = 0f
    /**
     * Starts at -1, so no playhead is drawn until setProgress gives a position of 0 or more.
     */
    private var playhead = -1f
    /** Smallest distance kept between the handles (ms). */
    private var minGap = 1000f
    /**
     * Which handle the current gesture moves; set on ACTION_DOWN and cleared on release.
     */
    private var dragging = DRAG_NONE

    protected var density = 1f
    protected var handleWidth = 12f
    /**
     * Recomputed in onDraw and on ACTION_DOWN, so both drawing and touch mapping use the view's
     * current size.
     */
    protected val barRect = RectF()

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val playheadPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attributes: AttributeSet?) : super(context, attributes) {
        init()
    }

    private fun init() {
        density = resources.displayMetrics.density
        handleWidth = 12 * density
        backgroundPaint.color = Color.parseColor("#4DFFFFFF")
        rangePaint.color = Color.parseColor("#66FE7001")
        handlePaint.color = Color.parseColor("#FE7001")
        playheadPaint.color = Color.WHITE
        playheadPaint.strokeWidth = 2 * density
    }

    fun setOnChangeListener(listener: OnChangeListener?) {
        this.listener = listener
    }

    fun setMax(max: Int) {
        maxValue = max.toFloat()
        // With a max under 1000 ms the gap shrinks to the whole length, e.g. max 600 gives minGap
        // 600.
        minGap = minOf(1000f, maxValue)
        invalidate()
    }

    fun getMax(): Int = maxValue.toInt()

    fun setRange(start: Int, end: Int) {
        // Clamps only to 0..max with start at most end; minGap is applied while dragging.
        startValue = start.toFloat().coerceIn(0f, maxValue)
        endValue = end.toFloat().coerceIn(startValue, maxValue)
        invalidate()
    }

    fun getStart(): Int = startValue.toInt()

    fun getEnd(): Int = endValue.toInt()

    /** Playhead position (ms); below 0 hides it. */
    fun setProgress(position: Int) {
        playhead = position.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        barRect.set(handleWidth, 0f, width - handleWidth, height.toFloat())
        drawBar(canvas, barRect)
        // With no length set there is nothing to map, so only the background bar shows.
        if (maxValue <= 0f) return
        val startX = valueToX(startValue)
        val endX = valueToX(endValue)
        canvas.drawRect(startX, barRect.top, endX, barRect.bottom, rangePaint)
        // The start handle sits just left of startX and the end handle just right of endX, so
        // neither covers the range.
        canvas.drawRect(startX - handleWidth, barRect.top, startX, barRect.bottom, handlePaint)
        canvas.drawRect(endX, barRect.top, endX + handleWidth, barRect.bottom, handlePaint)
        if (playhead >= 0f) {
            // A playhead past the end is drawn at the bar's right edge.
            val x = valueToX(playhead.coerceAtMost(maxValue))
            canvas.drawLine(x, barRect.top, x, barRect.bottom, playheadPaint)
        }
    }

    /** Draws what lies under the range; a plain bar here. */
    protected open fun drawBar(canvas: Canvas, bar: RectF) {
        canvas.drawRect(bar, backgroundPaint)
    }

    private fun valueToX(value: Float): Float {
        if (maxValue <= 0f) return barRect.left
        return barRect.left + barRect.width() * value / maxValue
    }

    private fun xToValue(x: Float): Float {
        // A view no wider than two handles has no bar, so every touch maps to 0.
        if (barRect.width() <= 0f) return 0f
        return ((x - barRect.left) / barRect.width() * maxValue).coerceIn(0f, maxValue)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || maxValue <= 0f) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                barRect.set(handleWidth, 0f, width - handleWidth, height.toFloat())
                // Distances are to each handle's centre, half a handle outside its range end; on a
                // tie the start handle wins.
                val distStart = abs(event.x - (valueToX(startValue) - handleWidth / 2))
                val distEnd = abs(event.x - (valueToX(endValue) + handleWidth / 2))
                dragging = if (distStart <= distEnd) DRAG_START else DRAG_END
                // Keeps a scrolling parent from taking the gesture while a handle is dragged;
                // released on up or cancel.
                parent?.requestDisallowInterceptTouchEvent(true)
                // Moves the chosen handle to the touch at once, so a tap away from a handle jumps
                // it there.
                moveHandle(event.x)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                moveHandle(event.x)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The last position is applied before the changed callback, so a final changing
                // call with the same value comes first.
                moveHandle(event.x)
                if (dragging == DRAG_START) listener?.onStartChanged(startValue)
                if (dragging == DRAG_END) listener?.onEndChanged(endValue)
                dragging = DRAG_NONE
                parent?.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun moveHandle(x: Float) {
        if (dragging == DRAG_START) {
            // Adding half a handle undoes the centre offset: with bar 12..312, max 30000 and start
            // 10000, startX is 112, the handle centre is 106, and a touch at 106 maps back to
            // 10000. The 0 limit is applied last, so it wins over minGap.
            startValue = xToValue(x + handleWidth / 2).coerceAtMost(endValue - minGap).coerceAtLeast(0f)
            listener?.onStartChanging(startValue)
        } else if (dragging == DRAG_END) {
            // The max limit is applied after minGap, so max wins if the two clash.
            endValue = xToValue(x - handleWidth / 2).coerceAtLeast(startValue + minGap).coerceAtMost(maxValue)
            listener?.onEndChanging(endValue)
        }
        invalidate()
    }

    companion object {
        private const val DRAG_NONE = 0
        private const val DRAG_START = 1
        private const val DRAG_END = 2
    }
}
