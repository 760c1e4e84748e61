/*
 * Shows one merged list of tracks, device tracks first, with each folder track added unless a
 * device track has the same path. Choosing a track prepares a MediaPlayer on it and fills the trim
 * panel. The slider's callbacks move rangeStart and rangeEnd, and a ticker posted every 100 ms
 * while playing keeps the player inside that range and the slider in step. The editor's current
 * music, passed in the intent, is selected without playing once its track appears. Use returns the
 * name, the path, the range start and the range length.
 */
package com.app.slideshow.ui.select_music

import analytics.Analytics
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.AudioData
import app.slideshow.databinding.MusicEditBinding
import app.slideshow.databinding.MusicLabelBinding
import app.slideshow.databinding.MusicListBinding
import app.ui.list.BaseAdapter
import app.ui.list.ItemViewHolder
import com.app.slideshow.base.BaseActivity
import com.app.slideshow.custom_view.ControlSliderStartEnd
import com.app.slideshow.models.MusicReturnData
import com.app.slideshow.utils.Utils
import com.octool.slideshow.R
import ffmpeg.FFprobe
import media.MediaRepository
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance
import utils.AdViewUtils
import java.io.File

/**
 * Picks the slideshow's music: the device's tracks (MediaRepository.loadAudio) and the app's own
 * music folder. A tap plays the track and opens the trim panel, whose two handles set the part
 * used; "use" returns it to the editor (request 1001) as a MusicReturnData under "bundle".
 */
class SelectMusicActivity : BaseActivity(), KodeinAware {
    override val kodein by closestKodein()
    private val mediaRepository: MediaRepository by instance()

    private lateinit var listBinding: MusicListBinding
    private lateinit var editBinding: MusicEditBinding
    private val musicAdapter = MusicAdapter()
    /**
     * Filled on a worker thread from the music folder and replaced as a whole on the UI thread.
     */
    private var folderTracks = ArrayList<AudioData>()
    private var deviceTracks = ArrayList<AudioData>()
    /**
     * Null when the editor sent no current music.
     */
    private var currentMusic: MusicReturnData? = null

    private var selected: AudioData? = null
    private var player: MediaPlayer? = null
    /**
     * Milliseconds, as are rangeStart and rangeEnd. selectTrack sets them so that 0 <= rangeStart
     * <= rangeEnd <= trackDuration; after that the slider callbacks take the handles' values as
     * they are.
     */
    private var trackDuration = 0
    private var rangeStart = 0
    private var rangeEnd = 0
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every 100 ms until removed; startPlayer posts it, and pausePlayer and
     * releasePlayer remove it.
     */
    private val ticker = object : Runnable {
        override fun run() {
            onPlaybackTick()
            handler.postDelayed(this, 100)
        }
    }

    companion object {
        const val MUSIC_RETURN_DATA_KEY = "SelectMusicActivity.MUSIC_RETURN_DATA_KEY"
        const val CURRENT_MUSIC_KEY = "CurrentMusic"
    }

    override fun bindViews() {
        listBinding = MusicListBinding.inflate(layoutInflater)
        editBinding = MusicEditBinding.inflate(layoutInflater)
        // The list above, the trim panel below it once a track is chosen.
        val screen = LinearLayout(this)
        screen.orientation = LinearLayout.VERTICAL
        screen.addView(listBinding.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        screen.addView(editBinding.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        initView(screen)
        setHeaderTitle(getString(R.string.select_music_title))
        AdViewUtils.gone(editBinding.root)

        listBinding.musicListView.adapter = musicAdapter
        listBinding.musicListView.layoutManager = LinearLayoutManager(this)

        // A missing bundle or entry leaves this null, so nothing is preselected.
        currentMusic = intent.getBundleExtra("bundle")?.getSerializable(CURRENT_MUSIC_KEY) as MusicReturnData?
        Analytics.logScreen("selectMusic")
    }

    override fun setupListeners() {
        setBackClickListener { finish() }
        editBinding.icPlayAndPause.setOnClickListener { togglePlay() }
        editBinding.buttonUseMusic.setOnClickListener { onUseClick() }
        editBinding.audioControllerEdit.setOnChangeListener(object : ControlSliderStartEnd.OnChangeListener {
            // While a handle is dragged only the label follows. Releasing the start handle also
            // moves playback to it, while a new end is picked up by the next tick.
            override fun onStartChanging(value: Float) {
                rangeStart = value.toInt()
                updateRangeLabel()
            }

            override fun onEndChanging(value: Float) {
                rangeEnd = value.toInt()
                updateRangeLabel()
            }

            override fun onStartChanged(value: Float) {
                rangeStart = value.toInt()
                updateRangeLabel()
                seekPlayer(rangeStart)
            }

            override fun onEndChanged(value: Float) {
                rangeEnd = value.toInt()
                updateRangeLabel()
            }
        })

        // Both sources call showTracks when they arrive, in either order, so the list is rebuilt
        // from whichever parts are loaded so far.
        mediaRepository.getAudioList().observe(this) { list ->
            deviceTracks = list ?: ArrayList()
            showTracks()
        }
        Thread {
            val tracks = loadFolderTracks()
            runOnUiThread {
                folderTracks = tracks
                showTracks()
            }
        }.start()
        mediaRepository.loadAudio()
    }

    /** The tracks HomeFragment copies from assets/audio into the app's music folder. */
    private fun loadFolderTracks(): ArrayList<AudioData> {
        val tracks = ArrayList<AudioData>()
        // A missing or unreadable folder gives null from listFiles, which means no folder tracks.
        val files = File(Utils.audioDefaultFolderPath).listFiles() ?: return tracks
        // Sorted by file name so the order does not depend on the file system.
        files.filter { it.isFile }.sortedBy { it.name }.forEach { file ->
            tracks.add(AudioData(file.absolutePath, file.nameWithoutExtension, "", readDuration(file.absolutePath)))
        }
        return tracks
    }

    /** Duration in ms from the file's metadata, else as FFprobe reads it. */
    private fun readDuration(path: String): Long {
        val duration = try {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(path)
            val value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            retriever.release()
            value
        } catch (e: Exception) {
            0L
        }
        // A 0 from a failed read or an absent tag falls through to FFprobe.
        return if (duration > 0) duration else FFprobe.getDuration(path)
    }

    private fun showTracks() {
        val all = ArrayList<AudioData>()
        all.addAll(deviceTracks)
        folderTracks.forEach { track -> if (all.none { it.path == track.path }) all.add(track) }
        musicAdapter.setItemList(all)
        // The editor's current music opens selected, with its range.
        val current = currentMusic
        // The selected == null check keeps a later rebuild from undoing the user's own choice.
        if (selected == null && current != null) {
            // If the current music's path is not in the list yet, nothing happens here and the
            // next rebuild tries again.
            all.firstOrNull { it.path == current.getAudioFilePath() }?.let {
                // A cut keeps its range in the source as startTime..endTime.
                if (current.getEndTime() > 0) {
                    selectTrack(it, current.getStartTime().toInt(), current.getEndTime().toInt(), false)
                } else {
                    // Otherwise the range is the offset plus the length: offset 30000 with length
                    // 60000 gives 30000..90000.
                    selectTrack(it, current.getStartOffset(), current.getStartOffset() + current.getLength(), false)
                }
            }
        }
    }

    private fun onTrackClick(track: AudioData) {
        Analytics.logClick("selectMusic_track")
        selectTrack(track, 0, -1, true)
    }

    /** Opens the trim panel on [track] with the range start..end (end -1: the whole track). */
    private fun selectTrack(track: AudioData, start: Int, end: Int, play: Boolean) {
        releasePlayer()
        selected = track
        musicAdapter.setSelectedItem(track)
        musicAdapter.refresh()
        // The list's duration is only a fallback; the prepared player's own duration wins when it
        // is positive.
        var duration = track.duration.toInt()
        try {
            val mediaPlayer = MediaPlayer()
            mediaPlayer.setDataSource(track.path)
            mediaPlayer.prepare()
            if (mediaPlayer.duration > 0) duration = mediaPlayer.duration
            mediaPlayer.isLooping = false
            player = mediaPlayer
        } catch (e: Exception) {
            // With no player the panel still opens, but play and the ticks do nothing.
            player = null
        }
        trackDuration = duration.coerceAtLeast(0)
        // For a 180000 ms track, start 200000 becomes 180000 and end -1 becomes 180000; any other
        // end is clamped between the start and 180000.
        rangeStart = start.coerceIn(0, trackDuration)
        rangeEnd = if (end < 0) trackDuration else end.coerceIn(rangeStart, trackDuration)

        AdViewUtils.visible(editBinding.root)
        editBinding.musicNameLabel.text = track.name
        editBinding.audioControllerEdit.setMax(trackDuration)
        editBinding.audioControllerEdit.setRange(rangeStart, rangeEnd)
        updateRangeLabel()
        seekPlayer(rangeStart)
        // The preselected music opens paused at its range start; a tap starts playing from there.
        if (play) startPlayer() else pausePlayer()
    }

    private fun updateRangeLabel() {
        // Both ends are passed in whole seconds, so 90500 ms is passed as 90.
        editBinding.musicDurationLabel.text = getString(
            R.string.select_music_range,
            Utils.convertSecToTimeString(rangeStart / 1000),
            Utils.convertSecToTimeString(rangeEnd / 1000)
        )
    }

    private fun togglePlay() {
        if (player?.isPlaying == true) pausePlayer() else startPlayer()
    }

    private fun startPlayer() {
        val mediaPlayer = player ?: return
        // Resuming outside the range restarts from its start, e.g. after the end handle was moved
        // before the playhead.
        if (mediaPlayer.currentPosition < rangeStart || mediaPlayer.currentPosition >= rangeEnd) seekPlayer(rangeStart)
        mediaPlayer.start()
        editBinding.icPlayAndPause.setImageResource(R.drawable.ic_pause_text)
        handler.removeCallbacks(ticker)
        handler.post(ticker)
    }

    private fun pausePlayer() {
        player?.let { if (it.isPlaying) it.pause() }
        editBinding.icPlayAndPause.setImageResource(R.drawable.ic_play_text)
        handler.removeCallbacks(ticker)
    }

    private fun seekPlayer(position: Int) {
        try {
            player?.seekTo(position)
        } catch (e: IllegalStateException) {
        }
        // The slider follows the seek even when there is no player.
        editBinding.audioControllerEdit.setProgress(position)
    }

    /** Keeps playback inside the chosen range: past its end it starts over from the range start. */
    private fun onPlaybackTick() {
        val mediaPlayer = player ?: return
        val position = mediaPlayer.currentPosition
        // The second test catches a player that stopped at the track's end, since looping is off;
        // it is rewound and restarted.
        if (position >= rangeEnd || (!mediaPlayer.isPlaying && position >= trackDuration)) {
            seekPlayer(rangeStart)
            if (!mediaPlayer.isPlaying) mediaPlayer.start()
        } else {
            editBinding.audioControllerEdit.setProgress(position)
        }
    }

    private fun onUseClick() {
        val track = selected ?: return
        Analytics.logClick("selectMusic_use")
        pausePlayer()
        // The result carries the range's start and its length: 30000..90000 gives 30000 and 60000.
        val data = MusicReturnData(track.name, track.path, rangeStart, rangeEnd - rangeStart)
        val bundle = Bundle()
        bundle.putSerializable(MUSIC_RETURN_DATA_KEY, data)
        // Wrapped in a bundle under "bundle", the same key the current music arrives under.
        setResult(RESULT_OK, Intent().putExtra("bundle", bundle))
        finish()
    }

    private fun releasePlayer() {
        handler.removeCallbacks(ticker)
        try {
            player?.release()
        } catch (e: Exception) {
        }
        player = null
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops the sound and the ticker; the player stays prepared.
        pausePlayer()
    }

    override fun onDestroy() {
        // releasePlayer drops the ticker before the player, so no tick reaches a released player.
        releasePlayer()
        super.onDestroy()
    }

    /** The track rows; the selected track is marked. */
    inner class MusicAdapter : BaseAdapter<AudioData>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val binding = MusicLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewHolder(binding.root)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val binding = MusicLabelBinding.bind(holder.itemView)
            val track = mItemList[position]
            val seconds = (track.duration / 1000).toInt()
            // The duration is added only when at least one whole second is known.
            binding.musicLabel.text = if (seconds > 0) "${track.name}  ${Utils.convertSecToTimeString(seconds)}" else track.name
            binding.musicLabel.setTextColor(
                if (track.path == getCurrentItem()?.path) Color.parseColor("#FE7001") else Color.WHITE
            )
            binding.root.setOnClickListener { onTrackClick(track) }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun refresh() {
            notifyDataSetChanged()
        }
    }
}
