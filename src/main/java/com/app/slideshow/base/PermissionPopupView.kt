/*
 * Shows a centered permission prompt whose title, body and allow-button text come from the
 * constructor. A view event and an allow event are logged, each named with firebaseLog as a
 * prefix.
 */
package com.app.slideshow.base

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.octool.slideshow.R
import analytics.Analytics

@SuppressLint("ViewConstructor")
class PermissionPopupView(
    val activity: BaseActivity,
    private val titleText: String,
    private val contentText: String,
    private val allowText: String,
    private val firebaseLog: String,
    val callback: (Boolean) -> Unit
) : CenterPopupView(activity) {
    override fun onCreate() {
        super.onCreate()
        // With firebaseLog "storage", this logs "storage_dg", and the allow tap logs
        // "storage_yes".
        Analytics.logView("${firebaseLog}_dg")
        val view = findViewById<TextView>(R.id.tg)
        val view1 = findViewById<TextView>(R.id.ep)
        val view2 = findViewById<TextView>(R.id.c1)
        view.setText(titleText)
        view1.setText(contentText)
        view2.setText(allowText)
        // This class calls callback only from this button, so closing the popup any other way
        // reports nothing.
        view2.setOnClickListener { onAllowClicked(it) }
    }

    /**
     * Only allow reports, always with true, and the callback runs before dismiss().
     */
    private fun onAllowClicked(view: View) {
        Analytics.logEvent("${firebaseLog}_yes")
        callback(true)
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.f2
    }
}
