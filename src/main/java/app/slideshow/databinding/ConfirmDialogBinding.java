/*
 * Binds a dialog layout's six required children into final fields: a background container, a
 * bottom Space, two button text views, and content and title text views. Both inflate methods
 * inflate the layout and pass its root to bind. bind checks the children one by one in a fixed
 * order and constructs the object only if all six are present. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.octool.slideshow.R;

public final class ConfirmDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout background;
    @NonNull
    public final Space bottomSpace;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView okButton;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView titleText;

    /**
     * Stores the views without checking them; bind is the path that makes sure each exists before
     * calling this.
     */
    public ConfirmDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout backgroundView, @NonNull Space bottomView, @NonNull TextView btDialogCancel, @NonNull TextView btDialogOk, @NonNull TextView contentText, @NonNull TextView titleStr) {
        this.root = rootView;
        this.background = backgroundView;
        this.bottomSpace = bottomView;
        this.cancelButton = btDialogCancel;
        this.okButton = btDialogOk;
        this.contentText = contentText;
        this.titleText = titleStr;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attach false lets the root take layout params from parent. The
        // manual addView that follows needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.f1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmDialogBinding bind(@NonNull View rootView) {
        int id = R.id.ci;
        // findChildViewById takes its return type from the variable. A view under this ID that is
        // not a ConstraintLayout therefore throws ClassCastException here instead of being
        // reported missing.
        ConstraintLayout background = ViewBindings.findChildViewById(rootView, R.id.ci);
        if (background != null) {
            id = R.id.cz;
            Space bottomSpace = ViewBindings.findChildViewById(rootView, R.id.cz);
            if (bottomSpace != null) {
                id = R.id.d9;
                TextView cancelButton = ViewBindings.findChildViewById(rootView, R.id.d9);
                if (cancelButton != null) {
                    id = R.id.d_;
                    TextView okButton = ViewBindings.findChildViewById(rootView, R.id.d_);
                    if (okButton != null) {
                        id = R.id.u3;
                        TextView contentText = ViewBindings.findChildViewById(rootView, R.id.u3);
                        if (contentText != null) {
                            id = R.id.u4;
                            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.u4);
                            if (titleText != null) {
                                // The cast requires the layout's root to be a ConstraintLayout;
                                // any other root type throws ClassCastException.
                                return new ConfirmDialogBinding((ConstraintLayout) rootView, background, bottomSpace, cancelButton, okButton, contentText, titleText);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null, with id holding that lookup's ID. For example, if
        // the views through the OK button are found but R.id.u3 is not, the message names R.id.u3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
