package util

import java.io.File

/**
 * Name helpers for paths shown to the user.
 */
object StringFormatter {
    /** The file or folder name of a path ("/a/b/clip.mp4" gives "clip.mp4"). */
    @JvmStatic
    fun getFileName(path: String): String {
        return ext.getFileName(path)
    }

    /** The parent folder of a path, without a trailing separator; "" when it has none. */
    @JvmStatic
    fun getParentPath(path: String): String {
        return File(path).parent ?: ""
    }
}
