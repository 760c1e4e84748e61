/*
 * Shows a full-screen splash with a progress circle while an app-open ad loads. It then opens the
 * language picker when the stored launch count is 0, or home otherwise. bindViews inflates the
 * layout and starts the countdown. Ticks advance the progress and end early once the ad has loaded
 * or the time has run out. onFinish shows a loaded ad and navigates from that ad's callback.
 */
package com.app.slideshow.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.WindowManager
import app.ads.AppOpenAdManager
import app.slideshow.databinding.SplashBinding
import com.app.slideshow.base.BaseActivity
import com.app.slideshow.ui.HomeActivity
import com.app.slideshow.ui.language.MultiLanguageActivity
import com.tencent.mmkv.MMKV

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {
    private lateinit var binding: SplashBinding

    private val splashDurationSeconds = 7L

    private val tickIntervalSeconds = 2L

    /**
     * Filled from MMKV in onFinish; 0 selects the language screen and any other value selects
     * home.
     */
    private var launchCount = 0

    override fun bindViews() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        startCountdown(splashDurationSeconds)
    }

    override fun setupListeners() {}

    private fun startCountdown(seconds: Long) {
        val startTime = SystemClock.elapsedRealtime()

        AppOpenAdManager.loadAd()

        // Ticks every 10 ms and adds one to the progress on each tick.
        object : CountDownTimer(seconds * 1000 , 10L) {
            override fun onTick(millisUntilFinished: Long) {
                if (isFinishing) return
                if(AppOpenAdManager.isLoading()){
                    binding.progressCircular.progress =  binding.progressCircular.progress + 1
                } else{
                    if (AppOpenAdManager.isAdLoaded()) {
                        // cancel stops the timer, so it does not call onFinish a second time when
                        // the countdown ends on its own.
                        cancel()
                        onFinish()
                    } else {
                        binding.progressCircular.progress =  binding.progressCircular.progress + 1

                        val elapsed = SystemClock.elapsedRealtime() - startTime
                        // Measured from startTime because ticks can arrive late. For example, once
                        // 7000 ms have passed since the start, this bound ends the splash.
                        if (elapsed >= seconds * 1000 ) {
                            cancel()
                            onFinish()
                        }
                    }
                }
            }

            override fun onFinish() {
                if (isFinishing) return
                binding.progressCircular.progress = 695
                if (application == null) {
                    openHome()
                    return
                }
                launchCount = MMKV.defaultMMKV().decodeInt("mmkv_4a6b5826bf8e6bc7")
                if (AppOpenAdManager.isAdLoaded()) {
                    // Navigation waits for the callback passed to showSplashAd.
                    AppOpenAdManager.showSplashAd(this@SplashActivity) {
                        if (launchCount == 0) openLanguageSelection() else openHome()
                    }
                } else{
                    if (launchCount == 0) openLanguageSelection() else openHome()
                }
            }
        }.start()
    }

    /**
     * Both routes call finish, so pressing Back does not return to the splash.
     */
    private fun openLanguageSelection() {
        startActivity(Intent(this, MultiLanguageActivity::class.java))
        finish()
    }

    private fun openHome(){
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }
}
