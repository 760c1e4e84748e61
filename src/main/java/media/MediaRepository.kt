package media

import androidx.lifecycle.a0_2
import app.media.AudioData
import app.media.MediaData
import app.model.MediaType

/**
 * Load calls return nothing; results arrive later through the holders from getAudioList and
 * getMediaList.
 */
interface MediaRepository {

    fun loadMedia(mediaType: MediaType)

    fun loadMediaInFolder(mediaType: MediaType, currentFolder: String)

    fun loadAudio()

    fun getAudioList(): a0_2<ArrayList<AudioData>>

    fun getMediaList(): a0_2<ArrayList<MediaData>>
}
