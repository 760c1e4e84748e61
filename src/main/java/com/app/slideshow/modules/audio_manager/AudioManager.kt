package com.app.slideshow.modules.audio_manager

import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaPlayer
import com.app.slideshow.models.MusicReturnData
import java.io.File

/**
 * Plays the slideshow's music beside the preview, over Android's MediaPlayer. Positions are the
 * slideshow's own (ms); the music repeats when the slideshow is longer than the track. With no
 * music the name is "none" and every playback call does nothing.
 */
class AudioManager {
    private var mediaPlayer: MediaPlayer? = null
    private var musicData: MusicReturnData? = null
    private var audioPath = ""
    // The part of the file that is played: from clipStart for clipLength ms.
    private var clipStart = 0
    private var clipLength = 0
    private var volume = 1f

    /** Loads the track of [data] (its cut file when there is one) and moves it to [position]. */
    @Synchronized
    fun setMusic(data: MusicReturnData, position: Int) {
        releasePlayer()
        musicData = data
        val cutFile = data.getOutFilePath()
        val useCut = cutFile.isNotEmpty() && File(cutFile).exists()
        audioPath = if (useCut) cutFile else data.getAudioFilePath()
        try {
            val player = MediaPlayer()
            player.setDataSource(audioPath)
            player.prepare()
            val fileDuration = player.duration
            clipStart = if (useCut) 0 else data.getStartOffset()
            clipLength = if (!useCut && data.getLength() > 0) data.getLength() else fileDuration - clipStart
            player.isLooping = clipStart == 0 && clipLength >= fileDuration
            player.setVolume(volume, volume)
            mediaPlayer = player
            seekTo(position)
        } catch (e: Exception) {
            mediaPlayer = null
            clipStart = 0
            clipLength = 0
        }
    }

    @Synchronized
    fun play() {
        try {
            mediaPlayer?.start()
        } catch (e: IllegalStateException) {
        }
    }

    @Synchronized
    fun pause() {
        try {
            if (mediaPlayer?.isPlaying == true) mediaPlayer?.pause()
        } catch (e: IllegalStateException) {
        }
    }

    /** Moves the music to the slideshow position [position] (ms), wrapping round the track. */
    @Synchronized
    fun seekTo(position: Int) {
        val player = mediaPlayer ?: return
        val inClip = if (clipLength > 0) position.coerceAtLeast(0) % clipLength else 0
        try {
            player.seekTo(clipStart + inClip)
        } catch (e: IllegalStateException) {
        }
    }

    @Synchronized
    fun stop() {
        try {
            mediaPlayer?.let {
                if (it.isPlaying) it.pause()
                it.seekTo(clipStart)
            }
        } catch (e: IllegalStateException) {
        }
    }

    @Synchronized
    fun release() {
        releasePlayer()
    }

    /** Volume from 0 to 1. */
    @Synchronized
    fun setVolume(volume: Float) {
        this.volume = volume
        try {
            mediaPlayer?.setVolume(volume, volume)
        } catch (e: IllegalStateException) {
        }
    }

    fun getMusicVolume(): Float = volume

    /** The file played: the cut file, or the source when there is no cut ("" with no music). */
    fun getAudioPath(): String = if (musicData == null) "" else audioPath

    /** Length of the music played, in ms. */
    fun getAudioDuration(): Int = if (musicData == null) 0 else clipLength

    fun getMusicName(): String = musicData?.getShowName()?.takeIf { it.isNotEmpty() } ?: "none"

    fun getAudioTitle(): String = musicData?.getShowName() ?: ""

    /** Sample rate of the music file (Hz), or 44100 when it can't be read. */
    fun getSampleRate(): Int {
        if (getAudioPath().isEmpty()) return 44100
        return try {
            val extractor = MediaExtractor()
            extractor.setDataSource(audioPath)
            var rate = 44100
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                if (format.getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true) {
                    rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                    break
                }
            }
            extractor.release()
            rate
        } catch (e: Exception) {
            44100
        }
    }

    /** Drops the music; the slideshow plays on silent from [position]. */
    @Synchronized
    fun removeMusic(position: Int) {
        releasePlayer()
        musicData = null
        audioPath = ""
        clipStart = 0
        clipLength = 0
    }

    private fun releasePlayer() {
        try {
            mediaPlayer?.release()
        } catch (e: Exception) {
        }
        mediaPlayer = null
    }
}
