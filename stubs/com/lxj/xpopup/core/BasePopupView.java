// Replacement for XPopup (com.lxj:xpopup), which is not served: a popup view is shown in a real
// android.app.Dialog. Only the members the app calls.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * The popup's own view. The inner layout (getInnerLayoutId) is inflated into it on construction;
 * the first show() calls initPopupContent() and onCreate(), then shows it in a Dialog.
 */
public abstract class BasePopupView extends FrameLayout {
    private boolean dismissOnBackPressed = true;
    private boolean dismissOnTouchOutside = true;
    private Dialog dialog = null;
    private boolean created = false;

    public BasePopupView(@NonNull Context context) {
        super(context);
        int layoutId = getInnerLayoutId();
        if (layoutId != 0) LayoutInflater.from(context).inflate(layoutId, this, true);
    }

    /** The popup spans the window's width with its content centred, as XPopup shows it. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        ((LayoutParams) child.getLayoutParams()).gravity = Gravity.CENTER;
    }

    protected int getInnerLayoutId() {
        return 0;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void initPopupContent() {
    }

    protected void onCreate() {
    }

    /** Set by XPopup.Builder.asCustom. */
    public void setPopupOptions(boolean dismissOnBackPressed, boolean dismissOnTouchOutside) {
        this.dismissOnBackPressed = dismissOnBackPressed;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
    }

    public BasePopupView show() {
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            dialog.setCancelable(dismissOnBackPressed);
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        }
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
