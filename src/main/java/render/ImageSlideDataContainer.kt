package render

import com.app.slideshow.custom_view.custom_imageshow.ImageSlideData
import com.app.slideshow.models.SlidesData

/**
 * The slides of an image slideshow and their timeline.
 *
 * Slide i plays for transitionPlaytime ms, then changes into slide i+1 over the transition offset,
 * so it spans transitionPlaytime + offset ms and the total is the sum of those spans. A slide of
 * n seconds has transitionPlaytime = n * 1000 - offset. A saved SlidesData gives the slides back with
 * their durations, transitions and filters.
 */
class ImageSlideDataContainer(paths: ArrayList<String>, data: SlidesData? = null) {
    private val slides = ArrayList<ImageSlideData>()
    private var currentIndex = 0

    init {
        val saved = data?.slides
        if (saved != null && saved.map { it.fromImagePath } == paths) {
            slides.addAll(saved)
        } else {
            paths.forEach { slides.add(ImageSlideData(it)) }
        }
    }

    fun getTransitionOffset(): Int = TRANSITION_OFFSET

    @Synchronized
    fun getSlides(): ArrayList<ImageSlideData> = slides

    @Synchronized
    fun getImageSlides(): ArrayList<ImageSlideData> = slides

    @Synchronized
    fun getTotalDuration(): Int = slides.sumOf { it.transitionPlaytime + TRANSITION_OFFSET }

    /** Where the transition starts inside slide index (ms from the slide's start): its playtime. */
    @Synchronized
    fun getSlideStart(index: Int): Int = if (index in slides.indices) slides[index].transitionPlaytime else 0

    /** Start of slide index on the timeline (ms); an index below 0 is the start. */
    @Synchronized
    fun startOf(index: Int): Int {
        var start = 0
        for (i in 0 until minOf(index, slides.size)) {
            start += slides[i].transitionPlaytime + TRANSITION_OFFSET
        }
        return start
    }

    @Synchronized
    fun getCurrentIndex(): Int = currentIndex

    @Synchronized
    fun getFirstImagePath(): String = if (slides.isEmpty()) "" else slides[0].fromImagePath

    /** The slide shown at timeMs (the last one at or past the end). */
    @Synchronized
    fun indexAt(timeMs: Int): Int {
        var start = 0
        for (i in slides.indices) {
            start += slides[i].transitionPlaytime + TRANSITION_OFFSET
            if (timeMs < start) return i
        }
        return slides.size - 1
    }

    /** The frame at timeMs while playing; the slide it falls on becomes the current one. */
    @Synchronized
    fun getFrameAt(timeMs: Int): SlideFrame {
        val position = timeMs.coerceAtLeast(0)
        currentIndex = indexAt(position).coerceAtLeast(0)
        val slide = slides[currentIndex]
        val start = startOf(currentIndex)
        val inTransition = position - start - slide.transitionPlaytime
        val next = if (inTransition >= 0 && currentIndex + 1 < slides.size) slides[currentIndex + 1] else null
        return SlideFrame(
            currentIndex,
            slide.fromImagePath,
            slide.lookupType,
            next?.fromImagePath,
            next?.lookupType,
            if (next == null) 0f else (inTransition.toFloat() / TRANSITION_OFFSET).coerceIn(0f, 1f),
            start.toLong(),
            (slide.transitionPlaytime + TRANSITION_OFFSET) / 1000,
            slide.transitionType
        )
    }

    /** The frame after a seek; reload asks for it again after a filter change (same frame here). */
    fun getSeekFrame(timeMs: Int, reload: Boolean = false): SlideFrame = getFrameAt(timeMs)

    /** Moves the current slide's transition start to timeMs (ms from the slide's start). */
    @Synchronized
    fun seekOffset(timeMs: Int) {
        if (currentIndex in slides.indices) slides[currentIndex].transitionPlaytime = timeMs
    }

    @Synchronized
    fun reset() {
        currentIndex = 0
    }

    /** New photo list: slides already there keep their settings, new photos get the defaults. */
    @Synchronized
    fun updateImages(paths: ArrayList<String>) {
        val old = ArrayList(slides)
        slides.clear()
        paths.forEach { path ->
            val kept = old.firstOrNull { it.fromImagePath == path }
            if (kept != null) old.remove(kept)
            slides.add(kept ?: ImageSlideData(path))
        }
        reset()
    }

    /** Sets slide index to the given whole seconds. */
    @Synchronized
    fun setSlideDuration(index: Int, seconds: Int) {
        if (index in slides.indices) slides[index].transitionPlaytime = seconds * 1000 - TRANSITION_OFFSET
    }

    @Synchronized
    fun setSlideTransition(index: Int, transition: com.app.slideshow.utils.Utils.TransitionType) {
        if (index in slides.indices) slides[index].transitionType = transition
    }

    companion object {
        const val TRANSITION_OFFSET = 500
    }
}
