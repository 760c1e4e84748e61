package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.media.FolderItem
import app.media.MediaData
import app.model.MediaType
import media.MediaRepository

/**
 * The picker's state shared by PickMediaActivity and its media pages.
 */
class PickMediaViewModel(private val mediaRepository: MediaRepository) : ViewModel() {

    var mediaType = MediaType.PHOTO

    /**
     * How many times each path is picked. A path whose picks are all removed stays with 0, so
     * the grid resets its count.
     */
    val mediaPickedCount = HashMap<String, Int>()

    /**
     * Set whenever mediaPickedCount changes outside the media pages.
     */
    val countsChanged = MutableLiveData<Boolean>()

    fun getMediaList(): MutableLiveData<ArrayList<MediaData>> = mediaRepository.getMediaList()

    fun loadMedia() {
        mediaRepository.loadMedia(mediaType)
    }

    fun loadMediaInFolder(currentFolder: String) {
        mediaRepository.loadMediaInFolder(mediaType, currentFolder)
    }

    fun pickedCount(): Int = mediaPickedCount.values.sum()

    fun addPicked(path: String) {
        mediaPickedCount[path] = (mediaPickedCount[path] ?: 0) + 1
    }

    fun removePicked(path: String) {
        val count = mediaPickedCount[path] ?: return
        mediaPickedCount[path] = if (count > 0) count - 1 else 0
        countsChanged.value = true
    }

    fun setPicked(paths: ArrayList<String>) {
        mediaPickedCount.clear()
        for (path in paths) {
            mediaPickedCount[path] = (mediaPickedCount[path] ?: 0) + 1
        }
        countsChanged.value = true
    }

    /**
     * The folder chooser's rows: first the whole library under allFoldersName, then each folder
     * in the order its newest file comes, with that file as its picture.
     */
    fun getFolders(mediaList: ArrayList<MediaData>, allFoldersName: String): ArrayList<FolderItem> {
        val folders = ArrayList<FolderItem>()
        if (mediaList.isEmpty()) return folders
        folders.add(FolderItem(allFoldersName, mediaList[0].filePath, mediaList.size))
        val folderByName = LinkedHashMap<String, FolderItem>()
        for (mediaData in mediaList) {
            val folder = folderByName.getOrPut(mediaData.folderName) {
                FolderItem(mediaData.folderName, mediaData.filePath)
            }
            folder.count += 1
        }
        folders.addAll(folderByName.values)
        return folders
    }
}
