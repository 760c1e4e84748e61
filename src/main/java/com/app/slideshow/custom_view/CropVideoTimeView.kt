/*
 * Paints decoded frames under the range bar of ControlSliderStartEnd. A load decodes the image
 * paths on a new thread, each sized to its share of the strip, then publishes the list and posts a
 * redraw. drawBar splits the bar into equal cells and centre-crops one frame into each.
 */
package com.app.slideshow.custom_view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet

/**
 * The time range of a text sticker over the slideshow: a strip of the slideshow's frames under the
 * two range handles of ControlSliderStartEnd.
 */
class CropVideoTimeView : ControlSliderStartEnd {

    interface OnChangeListener : ControlSliderStartEnd.OnChangeListener

    @Volatile
    private var thumbnails: List<Bitmap> = emptyList()
    /**
     * Counts loads, so a worker publishes its frames only if no newer load has started since.
     */
    private var loadId = 0

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attributes: AttributeSet?) : super(context, attributes)

    /** Frames from the image paths, fitted to the view's own width. */
    fun setThumbnails(paths: ArrayList<String>) {
        // Before layout the width is 0, so the 64 dp fallback size is used.
        loadThumbnails(paths, width)
    }

    /** Frames from the paths, laid out for a strip [width] px wide. */
    fun setThumbnailsWithWidth(paths: ArrayList<String>, width: Int) {
        loadThumbnails(paths, width)
    }

    private fun loadThumbnails(paths: ArrayList<String>, stripWidth: Int) {
        val id = ++loadId
        val list = ArrayList(paths)
        // Target side per frame is strip width over frame count, at least 16 px; e.g. 960 px and
        // 10 paths give 96 px.
        val size = (if (list.isEmpty() || stripWidth <= 0) 64 * density else stripWidth / list.size.toFloat())
            .toInt().coerceAtLeast(16)
        Thread {
            val bitmaps = ArrayList<Bitmap>()
            for (path in list) {
                // A path that fails to decode is skipped, so the strip can hold fewer frames than
                // paths.
                decodeThumbnail(path, size)?.let { bitmaps.add(it) }
            }
            if (id == loadId) {
                thumbnails = bitmaps
                postInvalidate()
            }
        }.start()
    }

    private fun decodeThumbnail(path: String, size: Int): Bitmap? {
        return try {
            val bounds = BitmapFactory.Options()
            bounds.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, bounds)
            var sample = 1
            // Doubles the sample while both halved sides stay at or above size: a 4000x3000 image
            // with size 96 stops at 16 and decodes to 250x187.
            while (bounds.outWidth / (sample * 2) >= size && bounds.outHeight / (sample * 2) >= size) sample *= 2
            val options = BitmapFactory.Options()
            options.inSampleSize = sample
            BitmapFactory.decodeFile(path, options)
        } catch (e: Exception) {
            null
        }
    }

    override fun drawBar(canvas: Canvas, bar: RectF) {
        super.drawBar(canvas, bar)
        val frames = thumbnails
        if (frames.isEmpty()) return
        val cell = bar.width() / frames.size
        val dst = RectF()
        val src = Rect()
        frames.forEachIndexed { index, bitmap ->
            dst.set(bar.left + index * cell, bar.top, bar.left + (index + 1) * cell, bar.bottom)
            // Centre crop to the cell's shape.
            val cellRatio = dst.width() / dst.height()
            val bitmapRatio = bitmap.width.toFloat() / bitmap.height
            // A 250x187 frame in a 30x60 cell has ratio 1.34 against 0.5, so only its middle 93 px
            // of width is drawn.
            if (bitmapRatio > cellRatio) {
                val w = (bitmap.height * cellRatio).toInt()
                src.set((bitmap.width - w) / 2, 0, (bitmap.width + w) / 2, bitmap.height)
            } else {
                val h = (bitmap.width / cellRatio).toInt()
                src.set(0, (bitmap.height - h) / 2, bitmap.width, (bitmap.height + h) / 2)
            }
            canvas.drawBitmap(bitmap, src, dst, null)
        }
    }
}
