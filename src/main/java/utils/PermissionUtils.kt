/*
 * Maps the app's numeric permission ids to manifest permission names and reports whether the
 * context holds each one; an id outside the four mapped ones throws IllegalArgumentException, from
 * isGranted as well.
 */
package utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Permissions are named by the app's ids: 2 = READ_EXTERNAL_STORAGE, 18 = READ_MEDIA_IMAGES,
 * 19 = READ_MEDIA_VIDEO, 20 = READ_MEDIA_AUDIO.
 */
object PermissionUtils {

    @JvmStatic
    fun permissionName(id: Int): String {
        return when (id) {
            2 -> Manifest.permission.READ_EXTERNAL_STORAGE
            18 -> Manifest.permission.READ_MEDIA_IMAGES
            19 -> Manifest.permission.READ_MEDIA_VIDEO
            20 -> Manifest.permission.READ_MEDIA_AUDIO
            else -> throw IllegalArgumentException("Unknown permission id $id")
        }
    }

    @JvmStatic
    fun isGranted(context: Context, id: Int): Boolean {
        // Only checks the current grant; it never asks the user.
        return ContextCompat.checkSelfPermission(context, permissionName(id)) ==
            PackageManager.PERMISSION_GRANTED
    }
}
