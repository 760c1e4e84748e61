/*
 * Shows a popup that asks for a slideshow export name and hands the resulting .mp4 path in the
 * output folder to callback. If no name was passed in, onCreate generates a default one and sets
 * isDefaultName. Only then does confirm check for clashes, both on disk and among MMKV keys.
 * Cancel passes an empty string to callback, so callers get exactly one callback per confirm that
 * closes the popup or per cancel.
 */
package com.app.slideshow.base

import analytics.Analytics
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.app.slideshow.application.MainApp
import com.app.slideshow.utils.Utils
import com.lxj.xpopup.core.BasePopupView
import com.octool.slideshow.R
import com.tencent.mmkv.MMKV
import utils.AdViewUtils
import java.io.File

@SuppressLint("ViewConstructor")
class SlideExportView(
    context: Context,
    private var defaultName: String?,
    private val firebaseLog: String,
    val callback: (String) -> Unit
) :
    BasePopupView(context) {
    /**
     * Set only in onCreate when defaultName was null; it decides whether onConfirmClick runs the
     * clash check.
     */
    private var isDefaultName = false
    private lateinit var editTextInput: EditText

    override fun getInnerLayoutId(): Int {
        return R.layout.dialog_save_slide
    }

    override fun onCreate() {
        super.onCreate()
        //初始化界面
        editTextInput = findViewById(R.id.saveSlideEditText)
        val pszCancel = findViewById<TextView>(R.id.saveSlideCancelText)
        val pszSave = findViewById<TextView>(R.id.saveSlideConfirmText)
        val pszTips = findViewById<TextView>(R.id.saveSlideErrorText)
        //没有传入名字时生成默认名字
        if (defaultName == null) {
            isDefaultName = true
            // The millisecond timestamp suffix makes generated names differ between dialogs opened
            // at different moments.
            defaultName =
                MainApp.getApplicationContext().getString(R.string.default_slide_name) + System.currentTimeMillis()
        }
        editTextInput.setText(defaultName)
        //上报Firebase
        Analytics.logEvent("ed_$firebaseLog")
        //监听按钮
        pszCancel.setOnClickListener { view: View -> onCancelClick(view) }
        pszSave.setOnClickListener { view: View -> onConfirmClick(pszTips, view) }
    }

    private fun onCancelClick(view: View) {
        // An empty string tells the caller that the export was cancelled rather than given a path.
        callback.invoke("")
        Analytics.logClick("export_no")
        dismiss()
    }

    private fun onConfirmClick(tipsView: TextView, view: View) {
        Analytics.logClick("export_yes")
        val newFileName = editTextInput.text.toString()
        if (newFileName == "") {
            tipsView.text = context.getString(R.string.file_name_empty)
            AdViewUtils.show(tipsView)
            return
        }
        // The entered text is used as is, with ".mp4" appended, so input already ending in ".mp4"
        // gets the extension twice.
        val newFilepath = "${Utils.getOutputVideoParentPath()}/$newFileName.mp4"
        if (isDefaultName) {
            //如果使用默认名字则要判断名字是否重复
            if (isFileTaken(newFileName, newFilepath)) {
                tipsView.text = context.getString(R.string.file_name_exists)
                AdViewUtils.show(tipsView)
            } else {
                callback.invoke(newFilepath)
                dismiss()
            }
        } else {
            //非默认名字直接导出
            callback.invoke(newFilepath)
            dismiss()
        }
    }

    /**
     * Returns true when the path exists. Otherwise it scans every key of the default MMKV store
     * for an exact match of the fixed prefix plus filename. A null key list counts as no clash.
     */
    fun isFileTaken(filename: String, filepath: String): Boolean {
        val file: File = File(filepath)
        if (file.exists()) {
            return true
        }
        val mmkv = MMKV.defaultMMKV()
        val list = mmkv.allKeys()
        if (list != null) {
            val key = "mmkv_2bbaf87315c30763$filename"
            for (item in list) {
                if (item == key) {
                    return true
                }
            }
        }
        return false
    }
}
