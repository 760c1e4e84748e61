package app.media

import java.io.File

class FileRecord(
    filePath: String,
    var dateAdded: Long = 0,
    val duration: Int
) : Comparable<FileRecord> {
    var isSelected = false

    /**
     * Reassigning filePath later does not refresh dateAdded.
     */
    var filePath = filePath

    override fun compareTo(other: FileRecord): Int {
        // Newest first
        return other.dateAdded.compareTo(dateAdded)
    }

    init {
        // An existing file's modification time replaces the given date
        if (this.filePath.isNotEmpty()) {
            // lastModified returns 0 when the file is missing or cannot be read.
            dateAdded = File(this.filePath).lastModified()
        }
    }
}
