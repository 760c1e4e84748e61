/*
 * Binds a layout with a ConstraintLayout root and five required children: two plain views, two
 * image views and a text view. bind looks them up in a fixed order, updating a running ID before
 * each lookup, and constructs the binding only if all five exist. The inflate methods, declared
 * after bind here, inflate the layout and feed its root to bind.
 */
package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.octool.slideshow.R;

public final class ImagePreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    /**
     * Typed only as View, so bind accepts any view class under R.id.cu; the same holds for
     * strokeBg under R.id.rs.
     */
    @NonNull
    public final View blackBgOfTitle;
    @NonNull
    public final ImageView imagePreview;
    @NonNull
    public final ImageView imagePreviewView;
    @NonNull
    public final View strokeBg;
    @NonNull
    public final TextView transitionNameLabel;

    public ImagePreviewBinding(@NonNull ConstraintLayout rootView, @NonNull View blackBgOfTitleView, @NonNull ImageView imagePreview, @NonNull ImageView imagePreviewView, @NonNull View strokeBg, @NonNull TextView transitionNameLabel) {
        this.root = rootView;
        this.blackBgOfTitle = blackBgOfTitleView;
        this.imagePreview = imagePreview;
        this.imagePreviewView = imagePreviewView;
        this.strokeBg = strokeBg;
        this.transitionNameLabel = transitionNameLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ImagePreviewBinding bind(@NonNull View rootView) {
        int id = R.id.cu;
        View blackBgOfTitleView = ViewBindings.findChildViewById(rootView, R.id.cu);
        if (blackBgOfTitleView != null) {
            id = R.id.k9;
            ImageView imagePreview = ViewBindings.findChildViewById(rootView, R.id.k9);
            if (imagePreview != null) {
                // Two separate ImageView IDs, R.id.k9 then R.id.k_, feed different fields. Since
                // both share a type, swapping the IDs would still compile but swap which field
                // holds which view.
                id = R.id.k_;
                ImageView imagePreviewView = ViewBindings.findChildViewById(rootView, R.id.k_);
                if (imagePreviewView != null) {
                    id = R.id.rs;
                    View strokeBg = ViewBindings.findChildViewById(rootView, R.id.rs);
                    if (strokeBg != null) {
                        id = R.id.ts;
                        TextView transitionNameLabel = ViewBindings.findChildViewById(rootView, R.id.ts);
                        if (transitionNameLabel != null) {
                            return new ImagePreviewBinding((ConstraintLayout) rootView, blackBgOfTitleView, imagePreview, imagePreviewView, strokeBg, transitionNameLabel);
                        }
                    }
                }
            }
        }
        // id is whatever was assigned just before the lookup that came back null. For example,
        // with the first three views found and R.id.rs absent, the message names R.id.rs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the root can take layout params from it. The manual addView
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
