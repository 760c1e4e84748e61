/*
 * Builds a two-button confirm popup from caller-supplied title, content and button labels. It logs
 * analytics events whose names are built from firebaseLog when the popup opens and on each button.
 */
package com.app.slideshow.base

import analytics.Analytics
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.lxj.xpopup.core.BasePopupView
import com.octool.slideshow.R

/**
 * Generic confirm dialog. The callback gets true for OK and false for cancel, and dismiss() follows
 * either button.
 */
@SuppressLint("ViewConstructor")
class XPopupDialogView(
    context: Context,
    private val titleStr: String,
    private val okButtonStr: String,
    private val cancelButtonStr: String,
    private val contentStr: String,
    private val firebaseLog: String,
    private val callback: (Boolean) -> Unit,
) : BasePopupView(context) {

    override fun getInnerLayoutId(): Int {
        return R.layout.dialog_xpopup
    }

    /**
     * These views are assigned in onCreate; reading any of them before the popup is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tvDialogTitle: TextView
    lateinit var tvDialogContent: TextView
    lateinit var btDialogCancel: TextView
    lateinit var btDialogOk: TextView

    override fun onCreate() {
        super.onCreate()
        //上报Firebase
        Analytics.logEvent("${firebaseLog}_dg")
        //初始化界面
        tvDialogTitle = findViewById(R.id.tvDialogTitle)
        tvDialogContent = findViewById(R.id.tvDialogContent)
        btDialogCancel = findViewById(R.id.btDialogCancel)
        btDialogOk = findViewById(R.id.btDialogOk)
        tvDialogTitle.text = titleStr
        // The content is parsed as HTML, so markup such as bold tags gets styled and plain text
        // shows unchanged.
        tvDialogContent.text = HtmlCompat.fromHtml(contentStr, HtmlCompat.FROM_HTML_MODE_LEGACY)
        btDialogCancel.text = cancelButtonStr
        btDialogOk.text = okButtonStr
        //监听按钮
        btDialogCancel.setOnClickListener { view: View -> onCancelClick(view) }
        btDialogOk.setOnClickListener { view: View -> onOkClick(view) }
    }

    private fun onCancelClick(view: View) {
        Analytics.logEvent("${firebaseLog}_no")
        // callback runs before dismiss, so the caller reacts while the popup is still attached.
        callback.invoke(false)
        dismiss()
    }

    private fun onOkClick(view: View) {
        Analytics.logEvent("${firebaseLog}_yes")
        callback.invoke(true)
        dismiss()
    }
}
