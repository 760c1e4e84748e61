package app.media

import java.io.Serializable

/**
 * The theme video of a slideshow; an empty path means no theme.
 */
class ThemeData(val path: String = "") : Serializable
