package analytics

import android.util.Log

/**
 * The app's event log: each event is written to the Android log under the tag "Analytics".
 * No analytics service is behind it.
 */
object Analytics {
    private const val TAG = "Analytics"

    @JvmStatic
    fun log(event: String) {
        write("log", event)
    }

    @JvmStatic
    fun logClick(event: String) {
        write("click", event)
    }

    @JvmStatic
    fun logEvent(event: String) {
        write("event", event)
    }

    @JvmStatic
    fun logImpression(event: String) {
        write("impression", event)
    }

    @JvmStatic
    fun logScreen(screen: String) {
        write("screen", screen)
    }

    @JvmStatic
    fun logView(view: String) {
        write("view", view)
    }

    private fun write(kind: String, name: String) {
        Log.i(TAG, "$kind: $name")
    }
}
