/*
 * Shows a list of media folders in a popup that spans the screen width and half its height. The
 * init block inflates the layout, attaches a vertical RecyclerView backed by a FolderAdapter over
 * the given list, and then configures the window. Callers reach the adapter through
 * getFolderListAdapter and can register a DismissCallback. Every dismissal, whether from an
 * outside tap or a direct call, restores the activity window's alpha to 1 and then notifies that
 * callback.
 */
package app.slideshow.progress

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.FolderItem
import app.slideshow.adapter.FolderAdapter
import com.app.slideshow.utils.Utils
import com.octool.slideshow.R

class MediaFolderPopup(
    private val activity: Activity,
    private val mediaFolders: ArrayList<FolderItem>
) : PopupWindow() {

    private var folderList: RecyclerView? = null
    private var folderAdapter: FolderAdapter? = null
    private var dismissListener: DismissCallback? = null

    init {
        initView()
    }

    private fun initView() {
        val view = LayoutInflater.from(activity).inflate(R.layout.f0, null)
        folderList = view.findViewById<View>(R.id.pd) as RecyclerView
        folderList!!.layoutManager = LinearLayoutManager(activity)
        folderAdapter = FolderAdapter(activity, mediaFolders)
        folderList!!.adapter = folderAdapter

        setupPopup(view)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupPopup(view: View) {
        contentView = view
        val screenSize = Utils.getScreenSize(activity)
        width = screenSize[0]
        // Height is half of the second screen-size entry, truncated to an int; for example, 1920
        // becomes 960.
        height = (screenSize[1] * 0.5).toInt()
        setBackgroundDrawable(ColorDrawable())
        isOutsideTouchable = true
        isFocusable = true
        // Outside taps dismiss the popup and are consumed, so the window's own outside handling
        // does not dismiss it again. Every other event is left to normal handling.
        setTouchInterceptor { v, event ->
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                dismiss()
                return@setTouchInterceptor true
            }
            false
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Alpha is reset to fully opaque after the window closes. The listener runs last, so it
        // sees the restored window.
        val layoutParams = activity.window.attributes
        layoutParams.alpha = 1f
        activity.window.attributes = layoutParams
        dismissListener?.onDismiss()
    }

    /**
     * This is non-null once construction finishes, because init always builds the adapter.
     */
    fun getFolderListAdapter(): FolderAdapter? = folderAdapter

    fun setDismissCallback(listener: DismissCallback?) {
        dismissListener = listener
    }


    interface DismissCallback {
        fun onDismiss()
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val ANIMATION_DURATION = 300L
    }
}
