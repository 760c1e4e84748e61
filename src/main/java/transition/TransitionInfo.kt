package transition

import com.app.slideshow.utils.Utils
import java.io.Serializable

/**
 * One transition the editor can pick: its type, the category page it is listed on and the name
 * shown under its preview. The default (no mapping) is the plain NONE-like fallback the callers use.
 */
data class TransitionInfo(
    val type: Utils.TransitionType? = null,
    val category: Utils.TransitionCategory? = null,
    val name: String = ""
) : Serializable
