// Stand-in for the OpenGL preview view (render.ImageGlView), which the JVM can't draw: holds its
// ImageSlideRenderer stand-in and starts no GL thread. Only the members the app calls.
package render

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import transition.TransitionInfo

class ImageGlView(context: Context, attrs: AttributeSet?) : GLSurfaceView(context, attrs) {
    private var slideRenderer: ImageSlideRenderer? = null

    fun setSlideRenderer(renderer: ImageSlideRenderer) {
        slideRenderer = renderer
    }

    fun getSlideRenderer(): ImageSlideRenderer? = slideRenderer

    fun setTransition(transition: TransitionInfo) {
        slideRenderer?.setTransition(transition)
    }

    override fun onResume() {}

    override fun onPause() {}
}
