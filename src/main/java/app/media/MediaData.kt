/*
 * Holds one media entry's fields; every field except dateAdded has a default, so callers may pass
 * only the date.
 */
package app.media

import app.model.MediaType

data class MediaData(
    val dateAdded: Long,
    val filePath: String = "",
    val fileName: String = "",
    val mediaType: MediaType = MediaType.PHOTO,
    val folderId: String = "",
    val folderName: String = "",
    val duration: Long = 0L,
    var title: String = ""
)
