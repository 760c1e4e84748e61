/*
 * Binds a dialog layout with a ConstraintLayout root and five required children: an allow button
 * text view, a background container, a bottom view, and content and title text views. Both inflate
 * overloads end in bind. bind checks the children in a fixed order and constructs the binding only
 * when all five are found; otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.octool.slideshow.R;

public final class PermissionDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView allowButton;
    @NonNull
    public final ConstraintLayout background;
    /**
     * Typed as plain View, so any view class under R.id.cz is accepted here, while
     * ConfirmDialogBinding requires a Space under that same ID.
     */
    @NonNull
    public final View bottomView;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView titleText;

    public PermissionDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allowButton, @NonNull ConstraintLayout backgroundView, @NonNull View bottomView, @NonNull TextView contentText, @NonNull TextView titleStr) {
        this.root = rootView;
        this.allowButton = allowButton;
        this.background = backgroundView;
        this.bottomView = bottomView;
        this.contentText = contentText;
        this.titleText = titleStr;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attach false lets the root take layout params from parent. The
        // addView that follows needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.f2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionDialogBinding bind(@NonNull View rootView) {
        int id = R.id.c1;
        TextView allowButton = ViewBindings.findChildViewById(rootView, R.id.c1);
        if (allowButton != null) {
            id = R.id.ci;
            // The view under R.id.ci must be a ConstraintLayout; any other class throws
            // ClassCastException at this assignment rather than being reported missing.
            ConstraintLayout background = ViewBindings.findChildViewById(rootView, R.id.ci);
            if (background != null) {
                id = R.id.cz;
                View bottomView = ViewBindings.findChildViewById(rootView, R.id.cz);
                if (bottomView != null) {
                    id = R.id.ep;
                    TextView contentText = ViewBindings.findChildViewById(rootView, R.id.ep);
                    if (contentText != null) {
                        id = R.id.tg;
                        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tg);
                        if (titleText != null) {
                            return new PermissionDialogBinding((ConstraintLayout) rootView, allowButton, background, bottomView, contentText, titleText);
                        }
                    }
                }
            }
        }
        // id starts at R.id.c1 and is reassigned before each later lookup. For example, if every
        // view through the bottom view is found but R.id.ep is absent, the message names R.id.ep.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
