/*
 * Plays a finished video from a file path passed in the launch intent and offers buttons to share
 * it to specific apps or through a general share call. start packs the path and display flags into
 * the intent, and bindViews reads them, measures the duration, hands it to the controller view and
 * builds an ExoPlayer for the local file. A CountDownTimer polls the player position into the
 * controller every 100 ms; it is started when the play flag turns on and cancelled when it turns
 * off or the activity pauses. Seeks from the controller go back to the player, and onDestroy
 * releases it.
 */
package com.app.slideshow.ui.share_video

import app.ads.AdClickTracker
import analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.view.View
import com.app.slideshow.application.MainApp
import com.app.slideshow.base.BaseActivity
import com.app.slideshow.custom_view.VideoControllerView
import com.app.slideshow.ui.HomeActivity
import com.app.slideshow.utils.Utils
import com.octool.slideshow.R
import app.slideshow.databinding.ShareVideoBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import java.io.File
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import share.ShareHelper
import utils.AdViewUtils

class ShareVideoActivity : BaseActivity() {

    private lateinit var binding: ShareVideoBinding
    private var player: ExoPlayer? = null
    /**
     * Keeps its initial value when the intent has no "VideoPath" extra, and then no player is
     * built.
     */
    private var videoPath: String = ""
    private var countDownTimer: CountDownTimer? = null
    /**
     * Used as milliseconds by the percentage seek; it is set to 1 when reading the duration or
     * preparing the player throws.
     */
    var videoDuration = 0
    /**
     * Decides in goBack whether back reopens HomeActivity or just finishes.
     */
    private var editToThis = false


    /**
     * binding is lateinit, so this must run after bindViews has inflated it, or the access throws.
     */
    override fun setupListeners() {
        binding.bgViewInShare.setOnClickListener { onPlayClicked(it) }
        binding.logoYouTube.setOnClickListener { onYoutubeClicked(it) }
        binding.logoInstagram.setOnClickListener { onInstagramClicked(it) }
        binding.logoFacebook.setOnClickListener { onFacebookClicked(it) }
        binding.logoX.setOnClickListener { onXClicked(it) }
        binding.logoMore.setOnClickListener { onMoreClicked(it) }
    }

    override fun bindViews() {
        binding = ShareVideoBinding.inflate(layoutInflater)
        initView(binding.root)
        // These keys must match the ones written in start.
        val path = intent.getStringExtra("VideoPath")
        val isShowBackBtn = intent.getBooleanExtra("showBack", false)
        val isShowHome = intent.getBooleanExtra("showHome", false)
        editToThis = intent.getBooleanExtra("isEditToThis", false)

        if (isShowBackBtn) {
            // This back button finishes directly and does not go through goBack, so the
            // HomeActivity route applies only to system back.
            setBackClickListener {
                finish()
            }
            hideSettingButton()
        }

        if (isShowHome) {
            showShareButton {
                finish()
            }
        }

        if (path != null) {
            videoPath = path
            try {
                videoDuration = Utils.getVideoDuration(path)
                binding.videoControllerView.setMaxDuration(videoDuration)
                preparePlayer(videoPath)
            } catch (e: Exception) {
                // After a failure the percentage seek collapses to zero: 1 * 50 / 100 = 0.5, which
                // truncates to 0 ms.
                videoDuration = 1
            }
        }
        binding.videoControllerView.setOnChangeListener(object :
            VideoControllerView.OnChangeListener {
            override fun onProgressChanged(progress: Float) {
                // progress is a percentage; with a 30000 ms video, 25f gives 30000 * 25 / 100 =
                // 7500 ms.
                player?.seekTo((videoDuration * progress / 100).toLong())
            }

            override fun onSeekFinished(position: Int) {
                // Unlike onProgressChanged, position is already an absolute time and is passed
                // straight through.
                player?.seekTo(position.toLong())
            }

        })
        setHeaderTitle(getString(R.string.share))
    }

    private val shareHelper = ShareHelper()

    private fun onPlayClicked(view: View) {
        Analytics.logEvent("share_play_video")
        player?.let {
            // Only the play flag is flipped here; the player listener then swaps the icons and
            // starts or cancels the timer.
            it.setPlayWhenReady(
                !it.getPlayWhenReady()
            )
        }
    }

    private fun onYoutubeClicked(view: View) {
        Analytics.logEvent("shareVideo_yt")
        // The four app-specific shares record the click time before handing off; "More" does not.
        AdClickTracker.setLastClickTime(System.currentTimeMillis())
        // The package name aims the share at that one app.
        shareHelper.shareToApp(this, videoPath, "com.google.android.youtube")
    }

    private fun onInstagramClicked(view: View) {
        Analytics.logEvent("share_ins")
        AdClickTracker.setLastClickTime(System.currentTimeMillis())
        shareHelper.shareToApp(this, videoPath, "com.instagram.android")
    }

    private fun onFacebookClicked(view: View) {
        Analytics.logEvent("share_fb")
        AdClickTracker.setLastClickTime(System.currentTimeMillis())
        shareHelper.shareToApp(this, videoPath, "com.facebook.katana")
    }

    private fun onXClicked(view: View) {
        Analytics.logEvent("share_x")
        AdClickTracker.setLastClickTime(System.currentTimeMillis())
        shareHelper.shareToApp(this, videoPath, "com.twitter.android")
    }

    private fun onMoreClicked(view: View) {
        Analytics.logEvent("share_more")
        // Goes through shareVideo with no target package instead of shareHelper.
        shareVideo(videoPath)
    }


    companion object {
        /**
         * bindViews reads only the path, showBack, showHome and isEditToThis extras that this
         * writes.
         */
        fun start(
            activity: Activity,
            videoPath: String,
            isShowBackBtn: Boolean = false,
            isShowHome: Boolean = false,
            showRateDialog: Boolean = false,
            fromProcess: Boolean = false,
            editToThis: Boolean = false,
            isMute: Boolean = false,
            auto: Boolean = true,
        ) {
            val intent = Intent(activity, ShareVideoActivity::class.java)
            intent.putExtra("VideoPath", videoPath)
            intent.putExtra("showBack", isShowBackBtn)
            intent.putExtra("showHome", isShowHome)
            intent.putExtra("ShowRating", showRateDialog)
            intent.putExtra("fromProcess", fromProcess)
            intent.putExtra("isEditToThis", editToThis)
            intent.putExtra("isMute", isMute)
            intent.putExtra("auto", auto)
            activity.startActivity(intent)
        }
    }

    /**
     * Runs when playback reaches its end; with repeat off, this rewinds and pauses so the next tap
     * plays from the start.
     */
    private val onPlayReset: () -> Unit = {
        player?.seekTo(0)
        player?.setPlayWhenReady(false)
    }

    private fun postPlay() {
        // Called from a background thread in preparePlayer, so it posts the call to the UI thread
        // where the player was built.
        runOnUiThread { playOnUiThread() }
    }

    private fun playOnUiThread() {
        player?.setPlayWhenReady(true)
    }

    /**
     * Follows the play flag rather than actual playback, so the playing icon also shows while
     * buffering.
     */
    private val onPlayingChanged: (Boolean) -> Unit = {
        if (it) {
            showPlayingUi()
        } else {
            showPausedUi()
        }
    }

    fun goBack() {
        // From the edit flow, back returns to HomeActivity (the screens above it closed) on its videos tab.
        if (editToThis) {
            startActivity(Intent(this, HomeActivity::class.java).putExtra("selectPage", 1).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        } else {
            finish()
        }
    }

    private fun preparePlayer(path: String) {
        player = ExoPlayer.Builder(MainApp.getApplicationContext()).build()
        binding.exoPlayerView.player = player

        val bandwidthMeter = DefaultBandwidthMeter.Builder(MainApp.getApplicationContext()).build()

        val dataSourceFactory =
            DefaultDataSourceFactory(
                this,
                "slideshow-2",
                bandwidthMeter
            )

        val item =
            MediaItem.fromUri(Uri.fromFile(File(path)))

        val mediaSource =
            ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(item)

        // Starts paused; playback begins only when postPlay later sets the flag.
        player?.setPlayWhenReady(false)
        binding.exoPlayerView.useController = false
        player?.setRepeatMode(Player.REPEAT_MODE_OFF)
        player?.addListener(object : Player.Listener {
            // Fires on flag and state changes alike; at the end, onPlayReset clears the flag,
            // which leads to another call that shows the paused icon.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                onPlayingChanged(playWhenReady)
                // Playback has ended
                if (playbackState == Player.STATE_ENDED) {
                    onPlayReset()
                }
            }
        })

        // Both flags reset the position and the state before loading the file.
        player?.prepare(mediaSource, true, true)
        // Created before playback is requested, so showPlayingUi finds a timer to start.
        createTimer()
        Thread { postPlay() }.start()
    }

    private fun showPausedUi() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
        }
        AdViewUtils.hide(binding.icPlay)
        AdViewUtils.show(binding.icPause)
    }

    private fun showPlayingUi() {
        if (countDownTimer != null) {
            countDownTimer?.start()
        }
        AdViewUtils.show(binding.icPlay)
        AdViewUtils.hide(binding.icPause)
    }

    // Refreshes the controller position every 100 ms and restarts itself when done
    private fun createTimer() {
        // A 120000000 ms span restarted in onFinish, so ticks continue until the timer is
        // cancelled.
        countDownTimer = object : CountDownTimer(120000000, 100) {
            override fun onTick(millisUntilFinished: Long) {
                runOnUiThread {
                    // Reports -1 once the player has been released and cleared.
                    binding.videoControllerView.setCurrentDuration(player?.getCurrentPosition() ?: -1)
                }
            }

            override fun onFinish() {
                this.start()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled before the player is released and nulled, so no later tick reads
        // it.
        if (countDownTimer != null) countDownTimer!!.cancel()
        player?.release()
        player = null
    }

    override fun onPause() {
        super.onPause()
        // The icon switch and timer cancel happen here directly, not only through the player
        // listener.
        showPausedUi()
        countDownTimer?.cancel()
        player?.setPlayWhenReady(false)
    }

    override fun onResume() {
        super.onResume()
        // Polling resumes, but the player stays paused until the user taps play.
        countDownTimer?.start()
    }

    override fun onBackPressed() {
        // System back follows goBack, including the HomeActivity route from the edit flow.
        goBack()
    }

    override fun onStop() {
        super.onStop()
    }
}
