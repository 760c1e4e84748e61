/*
 * Reads and writes two keys in the default MMKV store through one shared instance; getInstance
 * ignores its context, so every caller gets the same object.
 */
package update

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * MainApp's first-launch flag and a stored value, kept in the default MMKV.
 */
class UpdateManager private constructor() {

    /**
     * An unset key decodes as false, so the flag stays false until setInitialized(true) stores it.
     */
    fun isInitialized(): Boolean = MMKV.defaultMMKV().decodeBool(KEY_INITIALIZED)

    fun setInitialized(initialized: Boolean) {
        MMKV.defaultMMKV().encode(KEY_INITIALIZED, initialized)
    }

    fun setValue(value: Int) {
        MMKV.defaultMMKV().encode(KEY_VALUE, value)
    }

    companion object {
        private const val KEY_INITIALIZED = "update_initialized"
        private const val KEY_VALUE = "update_value"
        private val instance = UpdateManager()

        @Suppress("UNUSED_PARAMETER")
        fun getInstance(context: Context): UpdateManager = instance
    }
}
