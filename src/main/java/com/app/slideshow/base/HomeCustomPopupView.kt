/*
 * Shows a centered popup, logged as make_back_dg, that asks whether to save a draft or discard it.
 * Each button logs its own event and passes the activity's matching label string to callback.
 */
package com.app.slideshow.base

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.octool.slideshow.R
import analytics.Analytics

@SuppressLint("ViewConstructor")
class HomeCustomPopupView(
    val activity: BaseActivity,
    val callback: (String) -> Unit
) : CenterPopupView(activity) {
    override fun onCreate() {
        super.onCreate()
        Analytics.logEvent("make_back_dg")
        findViewById<TextView>(R.id.dg).setOnClickListener { onSaveClicked(it) }
        findViewById<TextView>(R.id.dh).setOnClickListener { onDiscardClicked(it) }
    }

    /**
     * Neither choice calls dismiss() here.
     */
    private fun onSaveClicked(view: View) {
        Analytics.logEvent("make_back_save")
        callback(activity.saveDraftLabel)
    }

    /**
     * Discard reports throwAwayLabel; the receiver tells the two buttons apart only by this
     * string.
     */
    private fun onDiscardClicked(view: View) {
        Analytics.logEvent("make_back_discard")
        callback(activity.throwAwayLabel)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.bx
    }
}
