/*
 * Image view that clips its drawing to a rectangle with rounded corners before the image itself is
 * drawn.
 */
package app.slideshow.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.app.slideshow.utils.Utils

class RoundCornerImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

        private var cornerRadius: Float = 6f

        /**
         * The radius is 6 scaled by screen density, so a density of 3 gives 18 px. The path is
         * rebuilt from the current size on every draw.
         */
        private fun getClipPath(): Path {
        val density = Utils.density(context)
        val radius = cornerRadius * density
        val path = Path()
        path.reset()
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, Path.Direction.CW)
        path.close()
        return path
        }

        public override fun onDraw(canvas: Canvas?) {
        canvas?.clipPath(getClipPath())
        super.onDraw(canvas)
        }
        }
