package media

import java.io.Serializable

/**
 * A sticker image for the export: its PNG path and the time range (ms) it shows in.
 */
class StickerData(
    val path: String,
    val startTimeMilSec: Int,
    val endTimeMilSec: Int
) : Serializable
