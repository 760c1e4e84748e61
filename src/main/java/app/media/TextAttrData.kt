package app.media

import java.io.Serializable

/**
 * The text attributes of a sticker that the text panel can change: colour, font index, style
 * index, style flag and alignment (0 left, 1 centre, 2 right).
 */
data class TextAttrData(
    var color: Int = 0,
    var fontIndex: Int = 0,
    var styleIndex: Int = 0,
    var styleFlag: Int = 0,
    var alignment: Int = 1
) : Serializable
