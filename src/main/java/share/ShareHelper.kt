package share

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/**
 * Sends a video straight to one app, named by its package, with the same FileProvider URI that
 * BaseActivity.shareVideo uses.
 */
class ShareHelper {
    fun shareToApp(activity: Activity, filePath: String, packageName: String) {
        val videoFile = File(filePath)
        if (!videoFile.exists()) {
            return
        }
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "video/*"
        shareIntent.setPackage(packageName)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.putExtra(
            Intent.EXTRA_STREAM,
            FileProvider.getUriForFile(activity, "com.octool.slideshow.provider", videoFile)
        )
        try {
            activity.startActivity(shareIntent)
        } catch (e: ActivityNotFoundException) {
            // The named app is not installed: nothing to send to.
        }
    }
}
