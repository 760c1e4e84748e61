package app.media

import java.io.Serializable

/**
 * One export quality: its label, its bit rate in bit/s (value, also its id) and the size hint
 * shown under it.
 */
class BitRateModel(
    val title: String,
    val value: Int,
    val subtitle: String,
    var isSelected: Boolean = false
) : Serializable {
    val id: Int
        get() = value
}
