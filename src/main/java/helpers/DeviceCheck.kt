package helpers

import android.os.Build

object DeviceCheck {
    /**
     * Android 13 (API 33) and later split storage access into READ_MEDIA_IMAGES/VIDEO/AUDIO.
     */
    @JvmStatic
    fun needsMediaPermissions(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }
}
