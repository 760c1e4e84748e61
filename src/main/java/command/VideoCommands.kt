package command

import java.util.Locale

/**
 * Builds the FFmpeg command that writes a slideshow as an MP4 (H.264 + AAC).
 *
 * Timeline (as the editor's preview plays it): slide i shows alone for its playtime, then changes
 * into slide i+1 over [TRANSITION_MS] with slide i's transition, so slide i spans playtime +
 * TRANSITION_MS and the video lasts the sum of the spans. Each slide is an image input looped for
 * the time it is on screen, fitted into a square of the chosen width, filtered by its lookup (a
 * Hald CLUT image) and joined to the next with FFmpeg's xfade. Text stickers (PNG, the size of the
 * preview) are overlaid over their time range, both ends included; the music is looped, set to its
 * volume and cut to the video's length.
 */
object VideoCommands {
    const val TRANSITION_MS = 500
    const val FRAME_RATE = 30

    /** One slide: its image, playtime before its transition (ms), xfade name, Hald CLUT path or null. */
    class Slide(val imagePath: String, val playtimeMs: Int, val transition: String, val haldClutPath: String?)

    /** A sticker PNG shown from startMs to endMs. */
    class Sticker(val path: String, val startMs: Int, val endMs: Int)

    /** The video's length (ms). */
    fun totalDuration(slides: List<Slide>): Int = slides.sumOf { it.playtimeMs + TRANSITION_MS }

    /** How long slide [index]'s image input lasts (ms): its span, plus the incoming transition. */
    fun inputDuration(slides: List<Slide>, index: Int): Int {
        val span = slides[index].playtimeMs + TRANSITION_MS
        return if (index > 0) span + TRANSITION_MS else span
    }

    /** Where the transition out of slide [index] starts (ms). */
    fun transitionOffset(slides: List<Slide>, index: Int): Int {
        var start = 0
        for (i in 0..index) start += slides[i].playtimeMs + TRANSITION_MS
        return start - TRANSITION_MS
    }

    fun buildSlideshow(
        slides: List<Slide>,
        width: Int,
        bitRate: Int,
        musicPath: String?,
        musicVolume: Float,
        stickers: List<Sticker>,
        themePath: String?,
        output: String
    ): Array<String> {
        require(slides.isNotEmpty()) { "No slides" }
        val args = ArrayList<String>()
        val filters = ArrayList<String>()
        val total = totalDuration(slides)
        var input = 0

        // Slides
        val slideInputs = IntArray(slides.size)
        slides.forEachIndexed { i, slide ->
            args += listOf("-loop", "1", "-framerate", FRAME_RATE.toString(),
                "-t", seconds(inputDuration(slides, i)), "-i", slide.imagePath)
            slideInputs[i] = input++
        }
        val clutInputs = IntArray(slides.size) { -1 }
        slides.forEachIndexed { i, slide ->
            if (slide.haldClutPath != null) {
                args += listOf("-i", slide.haldClutPath)
                clutInputs[i] = input++
            }
        }
        slides.forEachIndexed { i, _ ->
            val fit = "scale=$width:$width:force_original_aspect_ratio=decrease," +
                "pad=$width:$width:(ow-iw)/2:(oh-ih)/2:color=black,setsar=1,fps=$FRAME_RATE"
            if (clutInputs[i] >= 0) {
                filters += "[${slideInputs[i]}:v]$fit,format=rgb24[f$i]"
                filters += "[f$i][${clutInputs[i]}:v]haldclut,format=yuv420p,settb=AVTB[v$i]"
            } else {
                filters += "[${slideInputs[i]}:v]$fit,format=yuv420p,settb=AVTB[v$i]"
            }
        }
        var current = "v0"
        for (i in 0 until slides.size - 1) {
            val next = "x${i + 1}"
            filters += "[$current][v${i + 1}]xfade=transition=${slides[i].transition}" +
                ":duration=${seconds(TRANSITION_MS)}:offset=${seconds(transitionOffset(slides, i))}[$next]"
            current = next
        }

        // Theme video, blended over the slides
        if (!themePath.isNullOrEmpty()) {
            args += listOf("-stream_loop", "-1", "-i", themePath)
            val themeInput = input++
            filters += "[$themeInput:v]scale=$width:$width,fps=$FRAME_RATE,format=yuv420p,settb=AVTB[theme]"
            filters += "[$current][theme]blend=all_mode=screen:shortest=1[themed]"
            current = "themed"
        }

        // Text stickers
        stickers.forEachIndexed { k, sticker ->
            args += listOf("-i", sticker.path)
            val stickerInput = input++
            filters += "[$stickerInput:v]scale=$width:$width[s$k]"
            filters += "[$current][s$k]overlay=0:0:enable='between(t,${seconds(sticker.startMs)},${seconds(sticker.endMs)})'[o$k]"
            current = "o$k"
        }
        filters += "[$current]format=yuv420p[vout]"

        // Music
        var audioLabel: String? = null
        if (!musicPath.isNullOrEmpty()) {
            args += listOf("-stream_loop", "-1", "-i", musicPath)
            val musicInput = input++
            filters += "[$musicInput:a]volume=${String.format(Locale.US, "%.2f", musicVolume)}," +
                "atrim=0:${seconds(total)},asetpts=PTS-STARTPTS[aout]"
            audioLabel = "[aout]"
        }

        args += listOf("-filter_complex", filters.joinToString(";"), "-map", "[vout]")
        if (audioLabel != null) args += listOf("-map", audioLabel, "-c:a", "aac", "-b:a", "128k")
        args += listOf(
            "-c:v", "libx264", "-preset", "veryfast", "-b:v", bitRate.toString(),
            "-pix_fmt", "yuv420p", "-r", FRAME_RATE.toString(),
            "-t", seconds(total), "-movflags", "+faststart", "-y", output
        )
        return args.toTypedArray()
    }

    private fun seconds(ms: Int): String = AudioCommands.seconds(ms.toLong())
}
