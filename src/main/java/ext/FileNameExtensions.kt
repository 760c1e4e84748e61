package ext

/**
 * The last segment of a path: "/a/b/clip.mp4" gives "clip.mp4"; a path without "/" is returned
 * as it is.
 */
fun getFileName(path: String): String {
    return path.substringAfterLast('/')
}

@JvmName("fileNameOf")
fun String.getFileName(): String = getFileName(this)
