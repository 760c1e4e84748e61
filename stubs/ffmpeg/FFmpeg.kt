// Replacement for FFmpeg (the FFmpeg library API an Android build bundles): no FFmpeg that runs on
// this machine is served as a library, so each session hands its arguments to Debian's `ffmpeg`
// binary (ProcessBuilder) and reports that process's real return code, log and progress.
package ffmpeg

import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * One run of ffmpeg. [returnCode] is the process's exit code (null while running), [output] its log.
 */
class FFmpegSession internal constructor(val arguments: List<String>) {
    @Volatile
    var returnCode: Int? = null
        internal set

    @Volatile
    var isCancelled = false
        private set

    val output = StringBuilder()

    @Volatile
    internal var process: Process? = null

    fun isSuccess(): Boolean = returnCode == 0 && !isCancelled

    /** Kills the process at once (no trailer is written); the session then ends as cancelled. */
    fun cancel() {
        isCancelled = true
        process?.destroyForcibly()
    }
}

object FFmpeg {
    /** The binary run; Debian's package installs it on the PATH. */
    var binary = "ffmpeg"

    /**
     * Runs ffmpeg with [arguments] on the calling thread and returns when it ends.
     * [onProgress] receives the output time reached, in ms, as ffmpeg reports it.
     */
    fun execute(arguments: List<String>, onProgress: ((Long) -> Unit)? = null): FFmpegSession {
        val session = FFmpegSession(arguments)
        run(session, onProgress)
        return session
    }

    /** Starts ffmpeg on its own thread; [onComplete] is called on that thread when it ends. */
    fun executeAsync(
        arguments: List<String>,
        onProgress: ((Long) -> Unit)?,
        onComplete: (FFmpegSession) -> Unit
    ): FFmpegSession {
        val session = FFmpegSession(arguments)
        Thread {
            run(session, onProgress)
            onComplete(session)
        }.start()
        return session
    }

    private fun run(session: FFmpegSession, onProgress: ((Long) -> Unit)?) {
        // -progress pipe:1 writes key=value lines on stdout; the log goes to stderr.
        val command = ArrayList<String>()
        command.add(binary)
        command.addAll(listOf("-hide_banner", "-nostdin", "-nostats", "-progress", "pipe:1"))
        command.addAll(session.arguments)
        try {
            val process = ProcessBuilder(command).start()
            session.process = process
            if (session.isCancelled) process.destroyForcibly()
            val errReader = Thread {
                BufferedReader(InputStreamReader(process.errorStream)).useLines { lines ->
                    lines.forEach { line -> synchronized(session.output) { session.output.append(line).append('\n') } }
                }
            }
            errReader.start()
            BufferedReader(InputStreamReader(process.inputStream)).useLines { lines ->
                lines.forEach { line ->
                    if (line.startsWith("out_time_us=") || line.startsWith("out_time_ms=")) {
                        // Both keys carry microseconds.
                        val us = line.substringAfter('=').trim().toLongOrNull()
                        if (us != null && us >= 0) onProgress?.invoke(us / 1000)
                    }
                }
            }
            val code = process.waitFor()
            errReader.join()
            session.returnCode = code
        } catch (e: Exception) {
            synchronized(session.output) { session.output.append(e.toString()).append('\n') }
            session.returnCode = -1
        }
    }
}

/**
 * Replacement for FFprobe (the FFmpeg API's media information): runs Debian's `ffprobe` on a file.
 */
object FFprobe {
    var binary = "ffprobe"

    /** The file's duration in ms, or 0 when ffprobe can't read it. */
    fun getDuration(path: String): Long {
        return try {
            val process = ProcessBuilder(
                binary, "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path
            ).start()
            val text = process.inputStream.bufferedReader().readText().trim()
            process.waitFor()
            ((text.toDoubleOrNull() ?: 0.0) * 1000).toLong()
        } catch (e: Exception) {
            0L
        }
    }
}
