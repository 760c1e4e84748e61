package app.media

import java.io.Serializable

/**
 * One audio track on the device: path, display name, MIME type and duration in ms.
 */
data class AudioData(
    val path: String,
    val name: String = "",
    val type: String = "",
    val duration: Long = 0L
) : Serializable
