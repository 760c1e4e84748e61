package command

import java.util.Locale

/** Builders of the FFmpeg commands used on audio. Positions are in milliseconds. */
object AudioCommands {

    /** Cuts [src] from [start] to [end] into [out]; the output's extension picks its format. */
    fun cutAudio(src: String, start: Long, end: Long, out: String): Array<String> {
        return arrayOf(
            "-y",
            "-ss", seconds(start),
            "-i", src,
            "-t", seconds(end - start),
            "-vn",
            out
        )
    }

    fun seconds(ms: Long): String = String.format(Locale.US, "%.3f", ms / 1000.0)
}
