/*
 * Sets up the application process: it configures the Kodein dependency graph, starts storage,
 * analytics and ad libraries in onCreate, and tracks the most recently started activity. It also
 * listens to the whole process entering the foreground. On that event it may launch OpenAdActivity
 * over the current screen, unless a recent ad click, a skip flag, the splash or ad screen, or a
 * lack of network stops it. The static instance gives a Context to code without one, but only
 * after onCreate has assigned it.
 */
package com.app.slideshow.application

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.app.slideshow.ui.openad.OpenAdActivity
import com.app.slideshow.ui.splash.SplashActivity
import com.app.slideshow.modules.audio_manager.AudioManager
import com.google.android.gms.ads.AdActivity
import com.google.firebase.Firebase
import com.google.firebase.initialize
import com.octool.slideshow.jq.Doodler
import com.tencent.mmkv.MMKV

import app.ads.AdClickTracker
import app.ads.AdManager

import common.DefaultViewModelFactory

import media.MediaViewModelFactory

import media.MediaRepository
import media.MediaRepositoryImpl

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.android.x.androidXModule
import org.kodein.di.bindings.Provider
import org.kodein.di.bindings.Singleton

import service.AppService
import service.AppServiceImpl

import source.DataSource
import source.DataSourceImpl

import app.ui.storage.LocalStorageViewModelFactory

import update.UpdateManager

class MainApp : MultiDexApplication(), KodeinAware, Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Written by onActivityStarted and never cleared here, so it can still point at an activity
     * that has since stopped or been destroyed; onMoveToForeground reads it both for a class name
     * and as the Intent context.
     */
    var currentActivity: Activity? = null
    /**
     * Set during onCreate from UpdateManager.getInstance, so it is null before that.
     */
    var updateManager: UpdateManager? = null

    @SuppressLint("ServiceCast")
    fun Context.isNetworkConnected(): Boolean {
        // The result is true only when an active network exists and reports itself connected; a
        // null activeNetworkInfo yields false.
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnected
    }

    /**
     * Asks ActivityManager for at most one running task and returns its top activity class name.
     * The result is null for a null context, when no task is returned, or when any Throwable is
     * caught.
     */
    fun getTopActivityClassName(context: Context?): String? {
        var topActivityClassName: String? = null
        try {
            if (context == null) {
                return topActivityClassName
            }
            val activityManager = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
            for (task in activityManager.getRunningTasks(1))
                if (task.topActivity != null) {
                    val topActivity: ComponentName = task.topActivity!!
                    topActivityClassName = topActivity.className
                    break
                }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return topActivityClassName
    }

    /**
     * Kodein.lazy builds these bindings on first access to kodein, not when MainApp is
     * constructed.
     */
    override val kodein: Kodein = Kodein.lazy {
        import(androidXModule(this@MainApp))
        // As a Singleton, one MediaRepositoryImpl is shared by both view-model factories below, so
        // they see the same repository state.
        Bind(TT(object : TypeReference<MediaRepository>() {}), null, null).with(
            Singleton(scope, contextType,
                TT(object : TypeReference<MediaRepositoryImpl>() {}), null
            ) {
                MediaRepositoryImpl()
            })

        // A Provider builds a new factory on every retrieval, each wrapping the shared
        // MediaRepository.
        Bind(null, null).from(Provider(
            contextType,
            TT(object : TypeReference<MediaViewModelFactory>() {})
        ) { MediaViewModelFactory(dkodein.Instance(TT(object : TypeReference<MediaRepository>() {}), null)) })

        Bind(null, null).from(Provider(
            contextType,
            TT(object : TypeReference<LocalStorageViewModelFactory>() {})
        ) { LocalStorageViewModelFactory(dkodein.Instance(TT(object : TypeReference<MediaRepository>() {}), null)) })

        Bind(null, null).from(Provider(
            contextType,
            TT(object : TypeReference<DefaultViewModelFactory>() {})
        ) { DefaultViewModelFactory() })

        // AppService and DataSource are also Providers, so each injection gets a fresh
        // implementation rather than a shared one.
        Bind(TT(object : TypeReference<AppService>() {}), null, null).with(
            Provider(
                contextType,
                TT(object : TypeReference<AppServiceImpl>() {})
            ) { AppServiceImpl() })

        Bind(TT(object : TypeReference<DataSource>() {}), null, null).with(
            Provider(
                contextType,
                TT(object : TypeReference<DataSourceImpl>() {})
            ) { DataSourceImpl() })

        // The editor (BaseSlideShow) resolves its music player here.
        Bind(TT(object : TypeReference<AudioManager>() {}), null, null).with(
            Singleton(scope, contextType,
                TT(object : TypeReference<AudioManager>() {}), null
            ) {
                AudioManager()
            })
    }

    fun initAdjust() {
        val appToken = "YOUR_ADJUST_APP_TOKEN"
        // The final true argument makes Adjust accept the same setup without complaints about the
        // given values.
        val adjustConfig = AdjustConfig(this, appToken, AdjustConfig.ENVIRONMENT_PRODUCTION, true)
        adjustConfig.setLogLevel(LogLevel.SUPRESS)
        // Placeholder app secret values
        adjustConfig.setAppSecret(
            1L,
            0L,
            0L,
            0L,
            0L
        )
        adjustConfig.setSendInBackground(true)
        Adjust.onCreate(adjustConfig)
        // A separate callback object forwards resume and pause to Adjust, so the app's own
        // callbacks stay free of Adjust calls.
        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
    }

    //================Adjust==================
    class AdjustLifecycleCallbacks :
        Application.ActivityLifecycleCallbacks {

        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityDestroyed(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityStopped(activity: Activity) {

        }
    }

    //================Life cycle, Activity status==================
    override fun onActivityStarted(activity: Activity) {
        // Updated on start, not on resume, so it already points at the new activity when the
        // process-level ON_START arrives.
        currentActivity = activity
    }

    /**
     * Runs when the whole process moves to the foreground, not once for each activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        val tracker = AdClickTracker.Companion
        // Example: a click recorded at 1,000 ms and a return at 30,000 ms gives a gap of 29,000 <
        // 60,000, so the timestamp resets and no open ad shows. A stored 0 gives a gap equal to
        // the current time, which passes this check.
        if (System.currentTimeMillis() - tracker.getLastClickTime() < 60000L) {
            tracker.setLastClickTime(0L)
            return
        }
        // With no recorded click, the name comes from the running task list; otherwise it comes
        // from the last started activity.
        val topClassName: String? = if (tracker.getLastClickTime() == 0L) {
            tracker.setLastClickTime(0L)
            getTopActivityClassName(this)
        } else {
            currentActivity?.javaClass?.name
        }

        if (topClassName == SplashActivity::class.java.name || topClassName == AdActivity::class.java.name) return
        // The skip flag is used up once, so only the next foreground entry is suppressed.
        if (tracker.isSkipNextOpenAd()) {
            tracker.setSkipNextOpenAd(false)
            return
        }
        if (isNetworkConnected()) {
            val activity = currentActivity
            if (activity != null) {
                val intent =
                    Intent(activity, OpenAdActivity::class.java)
                // NEW_TASK is needed because startActivity here is called on the Application, not
                // on an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }
    //------------------------------------------------------

    override fun onCreate() {
        // MMKV must be initialized before defaultMMKV() is requested two lines below.
        MMKV.initialize(this)
        Firebase.initialize(this)
        initAdjust()
        Doodler.init(this, MMKV.defaultMMKV())
        super.onCreate()
        registerActivityLifecycleCallbacks(this)
        // Registering with ProcessLifecycleOwner is what delivers ON_START to onMoveToForeground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        AdManager.init(this)
        // Until this line runs, getApplicationContext throws because the lateinit instance is
        // unset.
        instance = this
        updateManager = UpdateManager.getInstance(this)
        // The defaults are written only when isInitialized reports false; a true or null result
        // leaves them untouched.
        if (updateManager?.isInitialized() == false) {
            updateManager?.setInitialized(true)
            updateManager?.setValue(100)
        }
    }

    companion object {
        //====================================
        //Get context from anywhere
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: MainApp
        fun getApplicationContext(): Context {
            return instance.applicationContext!!
        }
    }
}
