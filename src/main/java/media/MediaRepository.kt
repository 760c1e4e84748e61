/*
 * Declares loaders for audio and for photos or videos, whole or by folder, and the LiveData
 * holders their results arrive in.
 */
package media

import androidx.lifecycle.MutableLiveData
import app.media.AudioData
import app.media.MediaData
import app.model.MediaType

interface MediaRepository {

    fun loadMedia(mediaType: MediaType)

    fun loadMediaInFolder(mediaType: MediaType, currentFolder: String)

    fun loadAudio()

    fun getAudioList(): MutableLiveData<ArrayList<AudioData>>

    fun getMediaList(): MutableLiveData<ArrayList<MediaData>>
}
