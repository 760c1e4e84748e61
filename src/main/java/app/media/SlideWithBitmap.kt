/*
 * Pairs a Slide with an Android Bitmap held alongside it.
 */
package app.media

import android.graphics.Bitmap

class SlideWithBitmap(val slide: Slide, val imageBitmap: Bitmap)
