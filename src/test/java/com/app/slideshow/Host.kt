package com.app.slideshow

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import com.blankj.utilcode.util.UtilsFileProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The host's part that a device does and Robolectric doesn't: the manifest's providers, the
 * running task's top activity, opening the activities the app starts, and moving the ones it opened
 * through their lifecycle as a device does: a covered one is stopped, a finished one destroyed, the
 * one below a finished one comes back, and all of them stop when the app goes to the background.
 */
object Host {
    /**
     * For `@Config(instrumentedPackages = [Host.OWN_PROCESS])`: what a process holds once (the
     * ProcessLifecycleOwner with its count of started screens, the app's Kotlin objects) lives in
     * Robolectric's class loader, which test classes of the same configuration share. Classes that
     * rely on the process going to the background and back name this package so that they get a
     * class loader of their own, free of screens other classes left started; they call
     * start(newProcess = true) before and close() after each test.
     */
    const val OWN_PROCESS = "androidx.lifecycle"

    /** The activities Host opened in this test, oldest first. */
    private val opened = ArrayList<ActivityController<out Activity>>()
    private var inBackground = false
    private var previousApp: Application? = null
    /** Opened without idling: made visible (which runs the main looper) by idle(). */
    private val visible = HashSet<ActivityController<out Activity>>()

    /**
     * [newProcess]: this test's app gets the process lifecycle a new process gives it. The app
     * object of an earlier test no longer observes it, and ProcessLifecycleOwner follows this
     * app's screens: androidx.startup remembers per class loader what it has initialised, so from
     * the second test of a class loader on, the provider alone leaves ProcessLifecycleOwner
     * attached to the first test's app.
     */
    fun start(newProcess: Boolean = false) {
        opened.clear()
        visible.clear()
        inBackground = false
        if (newProcess) (previousApp as? LifecycleObserver)?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(UtilsFileProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        if (newProcess && previousApp != null) ProcessLifecycleInitializer().create(app)
        previousApp = app
        val activityManager = shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) = onTop(activity)
            override fun onActivityPreStarted(activity: Activity) = onTop(activity)
            private fun onTop(activity: Activity) {
                activityManager.setTasks(listOf(ActivityManager.RunningTaskInfo().apply {
                    topActivity = activity.componentName
                }))
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * Opens the last activity of this app that the app asked for, as the system would, or null when
     * it asked for none. Robolectric hands the started intents back newest first.
     */
    fun follow(idle: Boolean = true): Activity? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent = app.nextStartedActivity
        while (intent != null && intent.component == null) intent = app.nextStartedActivity
        if (intent == null) return null
        while (app.nextStartedActivity != null) Unit
        return open(intent, idle)
    }

    /** The launcher's tap on the app's icon: its launcher activity opens. */
    fun launch(idle: Boolean = true): Activity {
        val app = RuntimeEnvironment.getApplication()
        return open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, idle)
    }

    /**
     * The previous screen pauses; the new one is created, started and resumed. With [idle] it is
     * also made visible and the main looper runs what is due (Robolectric's setup()); without, the
     * caller sees the screen before anything it posted has run, and idle() does the rest. Then the
     * covered and finished screens are stopped and destroyed.
     */
    private fun open(intent: Intent, idle: Boolean): Activity {
        opened.lastOrNull { !it.get().isDestroyed && !it.get().isFinishing }?.let {
            if (state(it).isAtLeast(Lifecycle.State.RESUMED)) it.pause()
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent)
        opened.add(controller)
        if (idle) {
            controller.setup()
            idle()
        } else {
            controller.create().start().postCreate(null).resume()
            visible.add(controller)
            settle()
        }
        return controller.get()
    }

    /** Runs what is due on the main looper, then moves the screens on as a device would. */
    fun idle() {
        for (controller in visible) {
            if (!controller.get().isDestroyed && state(controller).isAtLeast(Lifecycle.State.RESUMED)) {
                controller.visible().topActivityResumed(true)
            }
        }
        visible.clear()
        ShadowLooper.idleMainLooper()
        settle()
    }

    /**
     * Finished screens are paused, stopped and destroyed; covered ones stopped; the top one, if a
     * screen above it finished, restarted and resumed (unless the app is in the background).
     */
    private fun settle() {
        val live = opened.filter { !it.get().isDestroyed }
        val top = live.lastOrNull { !it.get().isFinishing }
        live.filter { it !== top && state(it).isAtLeast(Lifecycle.State.RESUMED) }.forEach { it.pause() }
        if (top != null && !inBackground && !state(top).isAtLeast(Lifecycle.State.RESUMED)) {
            // Robolectric's restart() also starts the activity, as Activity.performRestart does.
            if (!state(top).isAtLeast(Lifecycle.State.STARTED)) top.restart()
            top.resume()
        }
        for (covered in live) {
            if (covered === top) continue
            if (state(covered).isAtLeast(Lifecycle.State.STARTED)) covered.stop()
            if (covered.get().isFinishing) covered.destroy()
        }
    }

    /**
     * The person presses the device's home button (or another app covers this one): every screen
     * stops; ProcessLifecycleOwner reports the process stopped 700 ms later.
     */
    fun background() {
        inBackground = true
        for (controller in opened.asReversed()) {
            if (controller.get().isDestroyed) continue
            if (state(controller).isAtLeast(Lifecycle.State.RESUMED)) controller.pause()
            if (state(controller).isAtLeast(Lifecycle.State.STARTED)) controller.stop()
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /** The person comes back to the app: its top screen restarts and resumes. */
    fun foreground() {
        inBackground = false
        settle()
    }

    /** The person closes the app: every screen Host opened stops and is destroyed. */
    fun close() {
        background()
        for (controller in opened) if (!controller.get().isDestroyed) controller.destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    private fun state(controller: ActivityController<out Activity>) =
        (controller.get() as LifecycleOwner).lifecycle.currentState

    /** Draws the activity's window into target/screens/<name>.png where native graphics run. */
    fun save(activity: Activity, name: String): Boolean {
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) != GraphicsMode.Mode.NATIVE) return false
        val root: View = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        root.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return true
    }
}
