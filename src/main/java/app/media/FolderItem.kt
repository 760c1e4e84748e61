package app.media

/**
 * One media folder of the picker: its name, the path of the picture shown for it and how many
 * media files it holds.
 */
class FolderItem(
    val name: String,
    val thumbPath: String,
    var count: Int = 0
)
