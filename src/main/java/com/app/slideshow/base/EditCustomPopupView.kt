/*
 * Shows a centered popup for a home list item that offers rename or a two-step delete, logging an
 * analytics event at each step. Both final choices close the popup and then pass one of the
 * activity's label strings to callback, so the caller tells delete from rename only by comparing
 * that string.
 */
package com.app.slideshow.base

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.octool.slideshow.R
import analytics.Analytics

@SuppressLint("ViewConstructor")
class EditCustomPopupView(
    val activity: BaseActivity,
    val callback: (String) -> Unit
) : CenterPopupView(activity) {
    override fun onCreate() {
        super.onCreate()
        Analytics.logView("home_item_dg")
        // The delete view, icon and rename view are passed to the first-delete handler so it can
        // restyle them in place.
        val deleteView = findViewById<TextView>(R.id.dc)
        val iconView = findViewById<ImageView>(R.id.k4)
        val renameView = findViewById<TextView>(R.id.df)
        deleteView.setOnClickListener { onFirstDeleteClicked(renameView, iconView, deleteView, it) }
        renameView.setOnClickListener { onRenameClicked(it) }
    }

    // First tap on delete turns it into a confirm button and disables rename
    private fun onFirstDeleteClicked(renameView: TextView, iconView: ImageView, deleteView: TextView, view: View) {
        renameView.setOnClickListener { onIgnoreClick(it) }
        iconView.setImageResource(R.drawable.gi)
        deleteView.setBackgroundResource(R.drawable.j9)
        deleteView.setText(activity.getString(R.string.ba))
        // Because this replaces the listener on the same view, only a second tap on delete reaches
        // onDeleteClicked.
        deleteView.setOnClickListener { onDeleteClicked(it) }
    }

    private fun onDeleteClicked(view: View) {
        // dismiss() runs before the callback, here and in onRenameClicked.
        dismiss()
        Analytics.logEvent("home_item_del")
        callback(activity.deleteLabel)
    }

    private fun onRenameClicked(view: View) {
        dismiss()
        Analytics.logEvent("home_item_rename")
        callback(activity.renameLabel)
    }

    private fun onIgnoreClick(view: View) {}

    override fun getImplLayoutId(): Int {
        return R.layout.by
    }
}
