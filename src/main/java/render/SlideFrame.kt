package render

import com.app.slideshow.utils.Utils

/**
 * What the preview draws at one moment: the slide shown, the next one it is changing into (only
 * inside the transition at the slide's end) and how far that change has got (0..1).
 * The timestamp is the start of the shown slide, so it changes exactly when a new slide starts.
 */
class SlideFrame(
    val index: Int,
    val fromImagePath: String,
    val fromLookup: Utils.LookupType,
    val toImagePath: String?,
    val toLookup: Utils.LookupType?,
    val progress: Float,
    private val timestamp: Long,
    private val duration: Int,
    private val transition: Utils.TransitionType
) {
    fun getTimestamp(): Long = timestamp

    /** The slide's length in whole seconds, as the duration bar shows it. */
    fun getDuration(): Int = duration

    fun getTransition(): Utils.TransitionType = transition
}
