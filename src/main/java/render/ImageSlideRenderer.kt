// Stand-in for the OpenGL preview renderer (render.ImageSlideRenderer), which the JVM can't run: it
// draws nothing and keeps what it was last asked to draw, so the editor's own logic runs.
package render

import transition.TransitionInfo

class ImageSlideRenderer(private var transition: TransitionInfo) {
    private var frame: SlideFrame? = null
    private var playing = false
    private var dirty = false
    private var position = 0
    private var released = false

    fun play() {
        playing = true
    }

    fun pause() {
        playing = false
    }

    fun render(frame: SlideFrame) {
        this.frame = frame
        dirty = false
    }

    fun clearFrame() {
        frame = null
    }

    fun setDirty(dirty: Boolean) {
        this.dirty = dirty
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun setTransition(transition: TransitionInfo) {
        this.transition = transition
    }

    fun release() {
        playing = false
        frame = null
        released = true
    }

    fun getFrame(): SlideFrame? = frame

    fun getTransition(): TransitionInfo = transition

    fun isPlaying(): Boolean = playing

    fun isDirty(): Boolean = dirty

    fun getPosition(): Int = position

    fun isReleased(): Boolean = released
}
