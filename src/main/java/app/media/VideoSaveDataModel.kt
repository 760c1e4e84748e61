package app.media

import java.io.Serializable

/**
 * One export resolution: its label, its width in px (value) and the bit rates offered for it.
 */
class VideoSaveDataModel(
    val resolution: String,
    val value: Int,
    val bitRates: ArrayList<BitRateModel>,
    var isSelected: Boolean = false
) : Serializable
