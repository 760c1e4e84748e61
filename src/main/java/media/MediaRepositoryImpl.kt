/*
 * Reads audio, photo and video entries from the device's MediaStore and publishes them as lists
 * through two LiveData holders. Each load runs its cursor query inside an RxJava fromCallable on
 * the io scheduler, filters rows by path, length and file existence, and switches to the main
 * thread to set the result. Photo and video loads, whole or by folder, all write the same media
 * holder, so whichever load finishes last decides its value, while audio has its own holder. A
 * failed query or a null cursor ends in onError rather than a thrown exception. Callers observe
 * the holders returned by the getters and then start a load.
 */
package media

import android.annotation.SuppressLint
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import app.media.AudioData
import app.media.MediaData
import app.model.MediaType
import com.app.slideshow.application.MainApp
import java.io.File
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable

class MediaRepositoryImpl : MediaRepository {

    /**
     * Holds the latest audio result, and getAudioList() returns this same instance each time, so
     * an observer attached once sees every later load.
     */
    private val audioList = MutableLiveData<ArrayList<AudioData>>()

    /**
     * Shared by all four photo and video loaders, so a photo load replaces a video list and the
     * other way round.
     */
    private val mediaList = MutableLiveData<ArrayList<MediaData>>()

    override fun loadMedia(mediaType: MediaType) {
        // Types other than VIDEO and PHOTO reach the empty branch, so nothing is published and
        // observers keep their previous list.
        when (mediaType) {
            MediaType.VIDEO -> loadVideos()
            MediaType.PHOTO -> loadPhotos()
            else -> {}
        }
    }

    override fun loadMediaInFolder(mediaType: MediaType, currentFolder: String) {
        // Dispatches like loadMedia, passing the folder text down as a LIKE filter; unmatched
        // types again publish nothing.
        when (mediaType) {
            MediaType.VIDEO -> loadVideosInFolder(currentFolder)
            MediaType.PHOTO -> loadPhotosInFolder(currentFolder)
            else -> {}
        }
    }

    override fun getAudioList(): MutableLiveData<ArrayList<AudioData>> {
        return audioList
    }

    override fun getMediaList(): MutableLiveData<ArrayList<MediaData>> {
        return mediaList
    }

    @SuppressLint("Range")
    override fun loadAudio() {
        // This local list shadows the field of the same name; the callable fills and returns the
        // local one, and the field only changes through setValue in onNext.
        val audioList = ArrayList<AudioData>()
        Observable
            .fromCallable {
                val uri: Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

                // The !! turns a null cursor into a NullPointerException inside fromCallable,
                // which RxJava routes to onError, so observers get an empty list. Only rows
                // flagged as music are selected, newest first by date added.
                val cursor = MainApp.getApplicationContext().contentResolver
                    .query(uri, null, MediaStore.Audio.Media.IS_MUSIC + " != 0",
                        null, MediaStore.Images.Media.DATE_ADDED + " DESC")!!
                while (cursor.moveToNext()) {
                    //get files and folders directory's
                    val filePath = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Files.FileColumns.DATA)) ?: ""
                    val name = cursor.getString((cursor
                        .getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME))) ?: ""
                    val mimeType = cursor.getString(
                        cursor
                            .getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)
                    ) ?: ""
                    // A row whose duration cannot be read as a long is skipped with continue
                    // instead of failing the whole load.
                    val duration = try {
                        cursor.getLong(
                            cursor
                                .getColumnIndex(MediaStore.Audio.Media.DURATION)
                        )
                    } catch (e: Exception) {
                        continue
                    }

                    // The extension test is a case-insensitive substring match anywhere in the
                    // path, so "Song.MP3" passes as well as "song.mp3".
                    if (filePath.lowercase().contains(".m4a") || filePath.lowercase().contains(".mp3")) {
                        // Duration is in milliseconds, so only tracks longer than ten seconds are
                        // kept: 10,000 ms is dropped and 10,001 ms is kept.
                        if (duration > 10_000) {
                            audioList.add(
                                AudioData(
                                    path = filePath,
                                    name = name, type = mimeType, duration = duration
                                )
                            )
                        }
                    }
                }
                cursor.close()
                // The filled list is the single value the Observable emits before it completes.
                audioList
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ArrayList<AudioData>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(audioDataList: ArrayList<AudioData>) {
                    // setValue must run on the main thread, which
                    // observeOn(AndroidSchedulers.mainThread()) ensures; it replaces the whole
                    // list rather than adding to it.
                    getAudioList().setValue(audioDataList)
                }

                // A failed load publishes an empty list: no observer waits or keeps a stale one.
                override fun onError(e: Throwable) {
                    getAudioList().setValue(ArrayList())
                }

                override fun onComplete() {

                }
            })
    }

    @SuppressLint("Range", "SuspiciousIndentation")
    private fun loadPhotos() {
        val mediaList = ArrayList<MediaData>()
        Observable
            .fromCallable {
                //get all images details in the descending order
                val uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

                // No selection is given, so every image row is read, newest first.
                val cursor = MainApp.getApplicationContext().contentResolver
                    .query(uri, null, null, null,
                        MediaStore.Images.Media.DATE_ADDED + " DESC")!!
                while (cursor.moveToNext()) {
                    // DATE_ADDED is stored in seconds, and multiplying by 1000 gives milliseconds,
                    // so 1,234 becomes 1,234,000.
                    val dateAddedMs = cursor.getLong(cursor
                        .getColumnIndex(MediaStore.Images.Media.DATE_ADDED)) * 1000
                    //get files and folders directory's
                    val data = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Files.FileColumns.DATA)) ?: ""

                    // A path containing any of these substrings, in any letter case, lands in the
                    // empty branch and is skipped; every other row goes on to the existence check.
                    if (data.lowercase().contains(".tif")
                        || data.lowercase().contains(".psd")
                        || data.lowercase().contains(".ai")
                        || data.lowercase().contains(".gif")
                        || data.lowercase().contains("!\$&welcome@#image")
                    ) {
                    } else {
                        val file = File(data)
                        // Rows whose file is no longer on disk are dropped, so the list holds only
                        // paths that existed at load time.
                        if (file.exists()) {
                            // folderId is the parent's absolute path and folderName its last
                            // segment, and a path with no parent gives empty strings for both.
                            mediaList.add(
                                MediaData(
                                    dateAdded = dateAddedMs,
                                    filePath = data,
                                    fileName = file.name,
                                    mediaType = MediaType.PHOTO,
                                    folderId = file
                                        .parentFile?.absolutePath ?: "",
                                    folderName = file.parentFile?.name ?: ""
                                )
                            )
                        }
                    }
                }
                cursor.close()
                mediaList
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ArrayList<MediaData>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(list: ArrayList<MediaData>) {
                    getMediaList().setValue(list)
                }

                // A failed load publishes an empty list: no observer waits or keeps a stale one.
                override fun onError(e: Throwable) {
                    getMediaList().setValue(ArrayList())
                }

                override fun onComplete() {
                }
            })
    }

    @SuppressLint("Range")
    private fun loadVideos() {
        var mediaList = ArrayList<MediaData>()
        Observable
            .fromCallable {
                val uri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

                val cursor = MainApp.getApplicationContext().contentResolver
                    .query(uri, null, null, null,
                        MediaStore.Images.Media.DATE_ADDED + " DESC")!!
                while (cursor.moveToNext()) {
                    // Kept in seconds here and converted to milliseconds only when the MediaData
                    // is built.
                    val databaseSec = cursor.getLong(cursor
                        .getColumnIndex(MediaStore.Images.Media.DATE_ADDED))
                    //get files and folders directory's
                    val data = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Files.FileColumns.DATA)) ?: ""
                    // The folder name is taken before any filtering, and a path with no parent
                    // yields an empty name.
                    val parent = File(data).parentFile?.name ?: ""
                    // As with audio, a row whose duration cannot be read is skipped.
                    val duration = try {
                        cursor.getLong(
                            cursor
                                .getColumnIndex(MediaStore.Video.Media.DURATION)
                        )
                    } catch (e: Exception) {
                        continue
                    }

                    // Only paths containing ".mp4" in any letter case qualify, so other video
                    // containers are left out.
                    if (data.lowercase().contains(".mp4")) {
                        val file = File(data)
                        // A video must last longer than one second and its file must still exist:
                        // 1,000 ms is dropped and 1,001 ms is kept.
                        if (duration > 1000 && file.exists()) {
                            // An exception while building or adding one item drops only that item,
                            // and the loop moves on to the next row.
                            try {
                                mediaList.add(
                                    MediaData(
                                        dateAdded = databaseSec * 1000,
                                        filePath = data,
                                        fileName = file.name,
                                        mediaType = MediaType.VIDEO,
                                        folderId = file
                                            .parentFile?.absolutePath ?: "",
                                        folderName = parent,
                                        duration = duration
                                    )
                                )
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
                cursor.close()
                mediaList
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ArrayList<MediaData>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(list: ArrayList<MediaData>) {
                    // As in the other loaders, the result replaces the shared media list on the
                    // main thread.
                    getMediaList().setValue(list)
                }

                // A failed load publishes an empty list: no observer waits or keeps a stale one.
                override fun onError(e: Throwable) {
                    getMediaList().setValue(ArrayList())
                }

                override fun onComplete() {

                }

            })
    }

    @SuppressLint("Range")
    private fun loadPhotosInFolder(currentFolder: String) {
        var mediaList = ArrayList<MediaData>()
        Observable
            .fromCallable {
                //get all images details in the descending order
                val uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                // The pattern wraps the folder text in %, so it matches anywhere in the path:
                // "/DCIM/Camera" matches ".../DCIM/Camera/a.jpg" and also
                // ".../DCIM/Camera2/b.jpg". Binding it as an argument keeps quotes in the folder
                // from changing the SQL, though % and _ inside it still act as LIKE wildcards.
                val selection = MediaStore.Images.Media.DATA + " like ?"
                val selectionArgs = arrayOf("%$currentFolder%")
                val cursor =
                    MainApp.getApplicationContext().contentResolver.query(
                        uri, null, selection, selectionArgs,
                        MediaStore.Images.Media.DATE_ADDED + " DESC"
                    )!!
                while (cursor.moveToNext()) {
                    val dateAddedMs = cursor.getLong(cursor
                        .getColumnIndex(MediaStore.Images.Media.DATE_ADDED)) * 1000
                    //get files and folders directory's
                    val data = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Files.FileColumns.DATA)) ?: ""

                    // These are the same exclusions as in loadPhotos, because the folder
                    // restriction is already applied by the query.
                    if (data.lowercase().contains(".tif")
                        || data.lowercase().contains(".psd")
                        || data.lowercase().contains(".ai")
                        || data.lowercase().contains(".gif")
                        || data.lowercase().contains("!\$&welcome@#image")
                    ) {
                    } else {
                        val file = File(data)
                        if (file.exists()) {
                            mediaList.add(
                                MediaData(
                                    dateAdded = dateAddedMs,
                                    filePath = data,
                                    fileName = file.name,
                                    mediaType = MediaType.PHOTO,
                                    folderId = file
                                        .parentFile?.absolutePath ?: "",
                                    folderName = file.parentFile?.name ?: ""
                                )
                            )
                        }
                    }
                }
                cursor.close()
                mediaList
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ArrayList<MediaData>> {

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(list: ArrayList<MediaData>) {
                    getMediaList().setValue(list)
                }

                // A failed load publishes an empty list: no observer waits or keeps a stale one.
                override fun onError(e: Throwable) {
                    getMediaList().setValue(ArrayList())
                }

                override fun onComplete() {
                }
            })
    }

    @SuppressLint("Range")
    private fun loadVideosInFolder(currentFolder: String) {
        val mediaList = ArrayList<MediaData>()
        Observable
            .fromCallable {
                val uri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

                // DATA and DATE_ADDED are column names shared by the MediaStore media tables, so
                // the image constants filter and sort the video table the same way.
                val selection = MediaStore.Images.Media.DATA + " like ?"
                val selectionArgs = arrayOf("%$currentFolder%")
                val cursor = MainApp.getApplicationContext().contentResolver
                    .query(uri, null, selection, selectionArgs,
                        MediaStore.Images.Media.DATE_ADDED + " DESC")!!
                while (cursor.moveToNext()) {
                    val databaseSec = cursor.getLong(cursor
                        .getColumnIndex(MediaStore.Images.Media.DATE_ADDED))
                    //get files and folders directory's
                    val data = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Files.FileColumns.DATA)) ?: ""
                    val parent = File(data).parentFile?.name ?: ""
                    val duration = try {
                        cursor.getLong(
                            cursor
                                .getColumnIndex(MediaStore.Video.Media.DURATION)
                        )
                    } catch (e: Exception) {
                        continue
                    }

                    // Rows are filtered as in loadVideos after the query: .mp4 paths over 1,000 ms
                    // whose file exists.
                    if (data.lowercase().contains(".mp4")) {
                        val file = File(data)
                        if (duration > 1000 && file.exists()) {
                            try {
                                mediaList.add(
                                    MediaData(
                                        dateAdded = databaseSec * 1000,
                                        filePath = data,
                                        fileName = file.name,
                                        mediaType = MediaType.VIDEO,
                                        folderId = file
                                            .parentFile?.absolutePath ?: "",
                                        folderName = parent,
                                        duration = duration
                                    )
                                )
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
                cursor.close()
                mediaList
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ArrayList<MediaData>> {

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(list: ArrayList<MediaData>) {
                    // Publishing on the main thread replaces whatever list the last photo or video
                    // load left in the shared holder.
                    getMediaList().setValue(list)
                }

                // A failed load publishes an empty list: no observer waits or keeps a stale one.
                override fun onError(e: Throwable) {
                    getMediaList().setValue(ArrayList())
                }

                override fun onComplete() {

                }

            })
    }
}
