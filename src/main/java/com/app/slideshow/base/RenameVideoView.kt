/*
 * Shows a popup that renames a video file on disk while keeping its folder and extension. onCreate
 * splits the record's path into parent, base name and extension, puts the base name in the
 * editable field and shows the extension in its own label. The confirm handler rebuilds the full
 * path from those captured parts and rejects an empty or taken name. It then renames through
 * java.io.File and reports the result to callback before closing.
 */
package com.app.slideshow.base

import analytics.Analytics
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import com.octool.slideshow.R
import app.media.FileRecord
import utils.AdViewUtils
import util.StringFormatter
import java.io.File

@SuppressLint("ViewConstructor")
class RenameVideoView(context: Context,
                      private val myStudioDataModel: FileRecord,
                      val callback: (String) -> Unit) : BasePopupView(context) {
    private lateinit var editTextInput: EditText

    override fun getInnerLayoutId(): Int {
        return R.layout.dialog_rename_video
    }

    override fun onCreate() {
        super.onCreate()
        //初始化界面
        editTextInput = findViewById(R.id.renameEditText)
        val rename_cancel = findViewById<TextView>(R.id.renameCancelText)
        val rename_ok = findViewById<TextView>(R.id.renameConfirmText)
        val rename_error = findViewById<TextView>(R.id.renameErrorText)
        val rename_format = findViewById<TextView>(R.id.renameFormatText)
        val filepath = myStudioDataModel.filePath
        val filename = StringFormatter.getFileName(filepath)
        val parentWithSeparator = StringFormatter.getParentPath(filepath)
        // The filename must contain a dot, because both splits use the last one: "clip.v2.mp4"
        // gives "clip.v2" and ".mp4".
        val newFileName = filename.substring(0, filename.lastIndexOf('.'))
        val fileFormat = filename.substring(filename.lastIndexOf('.'))
        rename_format.text = fileFormat
        editTextInput.setText(newFileName)
        //上报Firebase
        Analytics.logEvent("video_rename_dg")
        //监听按钮
        rename_cancel.setOnClickListener(View.OnClickListener { view: View -> onCancelClick(view) })
        // Parent, extension and old path are computed once here and captured by the listener, so
        // later edits only change the base name.
        rename_ok.setOnClickListener(View.OnClickListener { view: View ->
            onConfirmClick(
                rename_error, parentWithSeparator, fileFormat, filepath, view
            )
        })
    }

    private fun onCancelClick(view: View) {
        Analytics.logClick("video_rename_no")
        dismiss()
    }

    private fun onConfirmClick(
        tipsView: TextView,
        parentWithSeparator: String,
        fileFormat: String,
        oldFilepath: String,
        view: View
    ) {
        Analytics.logClick("video_rename_yes")
        val newFileName = editTextInput.text.toString()
        // Only an exactly empty string is rejected; a name of spaces passes and goes on to the
        // path build.
        if (newFileName == "") {
            tipsView.text = context.getString(R.string.file_name_empty)
            AdViewUtils.show(tipsView)
            return
        }
        // With parent "/sdcard/Movies", input "trip" and format ".mp4", this gives
        // "/sdcard/Movies/trip.mp4".
        val newFilepath = "$parentWithSeparator/$newFileName$fileFormat"
        if (isNameTaken(oldFilepath, newFilepath)) {
            tipsView.text = context.getString(R.string.file_name_exists)
            AdViewUtils.show(tipsView)
        } else {
            //文件命名
            val oldFile: File = File(oldFilepath)
            val newFile: File = File(newFilepath)
            val success = oldFile.renameTo(newFile)
            // If renameTo fails, the callback receives an empty string instead of a path. dismiss() is
            // called after either outcome.
            if (success) {
                //重命名成功
                callback.invoke(newFilepath)
            } else {
                //重命名失败
                callback.invoke("")
            }
            dismiss()
        }
    }

    /**
     * An unchanged path counts as taken, so confirming without edits shows the "exists" message
     * instead of renaming a file onto itself. Any other path is taken only if it exists on disk.
     */
    fun isNameTaken(oldFilepath: String, newFilepath: String): Boolean {
        val file: File = File(newFilepath)
        val nameTaken: Boolean
        nameTaken = if (oldFilepath == newFilepath) {
            true
        } else {
            file.exists()
        }
        return nameTaken
    }
}
