/*
 * Popup for renaming a saved slideshow, whose data is stored in MMKV as Gson JSON under a fixed
 * prefix followed by the slide name. On confirm, the new name is checked against every stored key.
 * A clash shows an error and keeps the popup open. Otherwise the record moves to the new key, the
 * popup closes and callback receives the new name.
 */
package com.app.slideshow.base

import utils.AdViewUtils
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.app.slideshow.models.SlidesData
import com.google.gson.Gson
import com.lxj.xpopup.core.BasePopupView
import com.octool.slideshow.R
import com.tencent.mmkv.MMKV
import analytics.Analytics

@SuppressLint("ViewConstructor")
class RenameSlideView(
    context: Context,
    private val slidesData: SlidesData,
    val callback: (String) -> Unit
) : BasePopupView(context) {
    /**
     * Assigned in onCreate; reading it before then throws.
     */
    lateinit var editTextInput: EditText

    override fun onCreate() {
        super.onCreate()
        editTextInput = findViewById<EditText>(R.id.ox)
        val view1 = findViewById<TextView>(R.id.ov)
        val view2 = findViewById<TextView>(R.id.ow)
        val errorText = findViewById<TextView>(R.id.oy)
        // The name at open time is the old key's suffix, and that key is removed on confirm.
        val slidesName = slidesData.slidesName
        editTextInput.setText(slidesName)
        Analytics.logView("home_item_rename_dg")
        view1.setOnClickListener { onCancelClicked(it) }
        view2.setOnClickListener { onRenameConfirmed(errorText, slidesName, it) }
    }

    private fun onCancelClicked(view: View) {
        Analytics.logEvent("home_item_rename_no")
        dismiss()
    }

    private fun onRenameConfirmed(errorText: TextView, oldName: String, view: View) {
        Analytics.logEvent("home_item_rename_yes")
        // An empty name is not rejected; it is only checked against the stored keys.
        val newName = editTextInput.text.toString()
        // Keeping the current name counts as taken, because that name's own key is still stored,
        // so the error shows.
        if (isNameTaken(newName)) {
            errorText.setText(context.getString(R.string.k0))
            AdViewUtils.visible(errorText)
        } else {
            // Move the stored slide data from the old key to the new one
            val oldKey = "mmkv_2bbaf87315c30763$oldName"
            val newKey = "mmkv_2bbaf87315c30763$newName"
            slidesData.slidesName = newName
            // The new key is known to be free at this point, so this write cannot overwrite
            // another slide's record.
            MMKV.defaultMMKV().removeValueForKey(oldKey)
            MMKV.defaultMMKV().encode(newKey, Gson().toJson(slidesData))
            dismiss()
            callback(newName)
        }
    }

    private fun isNameTaken(fileName: String): Boolean {
        // If MMKV returns no key list, every name is treated as free.
        val keys = MMKV.defaultMMKV().allKeys() ?: return false
        val key = "mmkv_2bbaf87315c30763$fileName"
        var taken = false
        val length = keys.size
        // Every key is compared and the loop never exits early; the result is the same as stopping
        // at the first match.
        for (i in 0 until length) {
            if (keys[i] == key) {
                taken = true
            }
        }
        return taken
    }

    override fun getInnerLayoutId(): Int {
        return R.layout.ec
    }
}
