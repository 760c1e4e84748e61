package com.octool.slideshow.jq

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * MainApp hands it the app and the default MMKV at start, and the ad managers hand it each ad
 * they load, by ad id. It keeps the latest ad per id.
 */
object Doodler {
    private var appContext: Context? = null
    private var store: MMKV? = null
    private val latestAds = HashMap<String, Any>()

    fun init(context: Context, mmkv: MMKV) {
        appContext = context
        store = mmkv
    }

    fun doSet(adId: String, ad: Any) {
        latestAds[adId] = ad
    }
}
