/*
 * Opens an audio file with MediaPlayer and prepares it, which checks that the file can be played.
 * It then builds a MusicReturnData with the title, path, start offset and clip length and passes
 * it to the slideshow's applyMusic.
 */
package com.app.slideshow.base

import android.media.MediaPlayer
import com.app.slideshow.models.MusicReturnData

class MusicLoader(
    private val title: String,
    private val filePath: String?,
    private val startMs: Long,
    private val endMs: Long,
    private val show: BaseSlideShow
) : () -> Unit {
    override fun invoke() {
        loadMusicData()
    }

    private fun loadMusicData() {
        // Any exception while opening or preparing the file is swallowed, and then no result is
        // posted. The player is released either way.
        val player = MediaPlayer()
        try {
            player.setDataSource(filePath)
            player.prepare()
            player.setOnPreparedListener { onPrepared(it) }
            val start = startMs
            // Length is end minus start after both are cut to Int; for example, start 2000 and end
            // 12000 give 10000 ms.
            val data = MusicReturnData(title, filePath, start.toInt(), endMs.toInt() - start.toInt())
            val slideShow = show
            // Because the result is posted with runOnUiThread, applyMusic runs on the UI thread
            // whatever thread invoke is called on.
            slideShow.runOnUiThread { postMusicResult(slideShow, data) }
        } catch (e: Exception) {
        } finally {
            player.release()
        }
    }

    private fun onPrepared(player: MediaPlayer?) {}

    private fun postMusicResult(show: BaseSlideShow, musicReturnData: MusicReturnData) {
        show.applyMusic(musicReturnData)
    }
}
