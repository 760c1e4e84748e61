/*
 * Copies some MediaData fields into an item whose natural order puts larger dateAdded values
 * first.
 */
package app.media

import app.model.MediaType

class MediaItem(mMediaData: MediaData) : Comparable<MediaItem> {
    val filePath: String
    val dateAdded: Long
    val mediaType: MediaType
    val vidDuration: Long
    var fileName: String

    var sortIndex = 0

    override fun compareTo(other: MediaItem): Int {
        // Newest first
        return other.dateAdded.compareTo(dateAdded)
    }

    init {
        filePath = mMediaData.filePath
        dateAdded = mMediaData.dateAdded
        mediaType = mMediaData.mediaType
        vidDuration = mMediaData.duration
        // fileName comes from MediaData.title, not MediaData.fileName, so an untitled entry gets
        // an empty name.
        fileName = mMediaData.title
    }
}
