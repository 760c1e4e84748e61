package command

import android.os.Handler
import android.os.Looper
import ffmpeg.FFmpeg
import ffmpeg.FFmpegSession

/**
 * Runs one FFmpeg command (arguments as ffmpeg takes them) off the main thread and hands its result
 * to the callback on the main thread: true when ffmpeg ended with 0 and was not cancelled.
 */
class CommandExecutor(private val command: Array<String>) {
    private var progressListener: ((Long) -> Unit)? = null
    private var session: FFmpegSession? = null
    @Volatile
    private var cancelled = false

    /** Output time reached so far (ms), called on ffmpeg's reader thread. */
    fun setOnProgressListener(listener: (Long) -> Unit): CommandExecutor {
        progressListener = listener
        return this
    }

    fun execute(callback: (Boolean) -> Unit) {
        session = FFmpeg.executeAsync(command.toList(), progressListener) { result ->
            val success = result.isSuccess() && !cancelled
            Handler(Looper.getMainLooper()).post { callback(success) }
        }
        if (cancelled) session?.cancel()
    }

    /** Runs the command on the calling thread (not the main one); true when ffmpeg ended with 0. */
    fun executeSync(): Boolean {
        val result = FFmpeg.execute(command.toList(), progressListener)
        session = result
        return result.isSuccess() && !cancelled
    }

    fun cancel() {
        cancelled = true
        session?.cancel()
    }

    /** ffmpeg's log of the last run. */
    fun getOutput(): String = session?.output?.let { synchronized(it) { it.toString() } } ?: ""
}
