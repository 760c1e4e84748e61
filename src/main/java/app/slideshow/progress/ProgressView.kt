/*
 * Draws a progress bar as a strip along the view's bottom edge, with a rounded percentage label
 * centred near the top. onDraw paints three layers in order: a white strip across the full width,
 * an orange strip whose width is the progress share of the view width, then the text. Setting
 * progress clamps the value and calls invalidate, which schedules the redraw.
 */
package app.slideshow.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.res.ResourcesCompat

import com.app.slideshow.application.MainApp
import com.app.slideshow.utils.Utils
import com.octool.slideshow.R

import kotlin.math.roundToInt

class ProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    val density = Utils.density(context)

    var cornerRadius = density * 8
    var textSize = density * 24

    val backgroundPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#ffffff")
    }

    val progressPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#FE7001")
    }

    val textPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#ffffff")
        typeface = ResourcesCompat.getFont(context, R.font.progress_font)
        // The qualified name is needed because inside apply a bare textSize would refer to the
        // Paint's own property.
        textSize = this@ProgressView.textSize
    }

    // Clamped to 0..100 percent
    var progress = 0f
        set(value) {
            // Values such as 150 become 100 and -3 becomes 0, but NaN fails both comparisons and
            // is stored unchanged, so drawLabel checks for it.
            field = when {
                value >= 100f -> 100f
                value <= 0f -> 0f
                else -> value
            }
            invalidate()
        }

    fun drawBackground(canvas: Canvas?) {
        val path = Path()
        // The strip is cornerRadius tall and its corner radius is half that, so both ends are
        // fully rounded.
        path.addRoundRect(
            RectF(0f, height - cornerRadius, width.toFloat(), height.toFloat()),
            cornerRadius / 2,
            cornerRadius / 2,
            Path.Direction.CW
        )
        canvas?.drawPath(path, backgroundPaint)
    }

    fun drawProgress(canvas: Canvas?) {
        val path = Path()
        // For example, a 400 px wide view at progress 25 gives a 100 px strip, and progress 0
        // gives zero width.
        val widthRect = width * progress / 100
        path.addRoundRect(
            RectF(0f, height - cornerRadius, widthRect, height.toFloat()),
            cornerRadius / 2,
            cornerRadius / 2,
            Path.Direction.CW
        )
        canvas?.drawPath(path, progressPaint)
    }

    fun drawLabel(canvas: Canvas?) {
        if (progress.isNaN()) return

        // The value is rounded first, so 42.6 shows as "43%" inside the string resource's format.
        val text = MainApp.getApplicationContext().getString(R.string.progress_percent, progress.roundToInt().toString() + "%")
        val textWidth = measureTextWidth(text, textPaint)
        val textHeight = measureTextHeight(text, textPaint)

        // The x value centres the measured text, and placing the baseline at the text height plus
        // 5 keeps the glyphs just below the top edge.
        canvas?.drawText(
            text,
            width / 2f - (textWidth / 2f),
            textHeight + 5,
            textPaint
        )
    }

    fun measureTextHeight(text: String, paint: Paint): Float {
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds.height().toFloat()
    }

    fun measureTextWidth(text: String, paint: Paint): Float {
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        return bounds.width().toFloat()
    }

    override fun onDraw(canvas: Canvas?) {
        // Drawing order sets the stacking, so the orange strip covers the white one and the label
        // sits above both.
        drawBackground(canvas)
        drawProgress(canvas)
        drawLabel(canvas)
    }
}
