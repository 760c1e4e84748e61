package app.media

import transition.TransitionInfo

/**
 * A picked photo in the editor's photo strip, with the transition it starts with.
 */
class ImageItemModel(
    val path: String,
    var transition: TransitionInfo,
    var isSelected: Boolean = false
)
