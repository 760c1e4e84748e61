/*
 * Builds a horizontal row in code from a SeekBar and a value label. The SeekBar's change callback
 * is the one place that updates the label and calls the stored listener, and setProgress goes
 * through it as well.
 */
package com.app.slideshow.custom_view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import kotlin.math.roundToInt

/**
 * A 0..100 seek bar with its value written beside it. The listener hears every change of the
 * value, whether from a drag or from setProgress.
 */
class SeekBarWithText : LinearLayout {
    private val seekBar: SeekBar
    private val valueText: TextView
    private var listener: ((Int) -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        seekBar = SeekBar(context)
        seekBar.max = 100
        valueText = TextView(context)
        valueText.setTextColor(Color.WHITE)
        valueText.gravity = Gravity.CENTER
        val density = resources.displayMetrics.density
        // The bar takes all width left over beside the fixed 40 dp label.
        addView(seekBar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(valueText, LayoutParams((40 * density).toInt(), LayoutParams.WRAP_CONTENT))
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                valueText.text = progress.toString()
                listener?.invoke(progress)
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {}

            override fun onStopTrackingTouch(bar: SeekBar?) {}
        })
        // Shows the starting value, since no change callback has fired yet.
        valueText.text = seekBar.progress.toString()
    }

    fun setProgressChangeListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun setProgress(progress: Float) {
        // Rounds to the nearest step, e.g. 42.5 becomes 43; SeekBar clamps values outside 0..100.
        seekBar.progress = progress.roundToInt()
        // Writes the label here too, so it matches the value even if the value did not change.
        valueText.text = seekBar.progress.toString()
    }

    fun getProgress(): Int = seekBar.progress

    fun getSeekBar(): SeekBar = seekBar
}
