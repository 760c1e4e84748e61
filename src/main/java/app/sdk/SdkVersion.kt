/*
 * Returns the AD_SERVICES SDK extension version, or 0 below API 30. The API-30 call is kept in a
 * nested object marked RequiresApi.
 */
package app.sdk

import android.os.Build
import android.os.ext.SdkExtensions
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

object SdkVersion {
    fun getSdkExtensionVersion(): Int {
        return if (Build.VERSION.SDK_INT >= 30) {
            Extension30.getExtensionVersion()
        } else {
            0
        }
    }

    @RequiresApi(30)
    object Extension30 {
        @DoNotInline
        fun getExtensionVersion() =
            SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES)
    }

}
