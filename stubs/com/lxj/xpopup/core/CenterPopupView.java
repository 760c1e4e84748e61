// Replacement for XPopup (com.lxj:xpopup), which is not served: a popup view is shown in a real
// android.app.Dialog. Only the members the app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

/** A popup whose content is the layout getImplLayoutId() names, inflated before onCreate(). */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        if (getChildCount() == 0 && getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        }
    }
}
