/*
 * Binds a preview item with an image and a separate stroke background view. bind finds both
 * children in order, throws a named NullPointerException at the first one missing, and casts the
 * root to ConstraintLayout for getRoot. The inflate overloads differ only in whether a parent
 * resolves layout params and receives the new view.
 */
package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.octool.slideshow.R;

/**
 * Binding wrapper for layout: R.layout.c4
 * Root: androidx.constraintlayout.widget.ConstraintLayout
 * Visible IDs typically used: imagePreview, strokeBg
 */
public final class ImagePreviewItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final android.widget.ImageView imagePreview;

    @NonNull
    public final View strokeBg;

    /**
     * Stores the views as given; only bind checks that they exist and belong to one inflated tree.
     */
    public ImagePreviewItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull android.widget.ImageView imagePreview,
            @NonNull View strokeBg) {
        this.rootView = rootView;
        this.imagePreview = imagePreview;
        this.strokeBg = strokeBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImagePreviewItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is passed only for layout params; the view is attached afterwards, and only
        // when asked, so bind always gets the item root.
        View root = inflater.inflate(R.layout.c4, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ImagePreviewItemBinding bind(@NonNull View view) {
        int id;

        id = R.id.k9; // imagePreview
        android.widget.ImageView imagePreview = ViewBindings.findChildViewById(view, id);
        // If the image is missing, the stroke view is never looked up, because throwMissing always
        // throws.
        if (imagePreview == null) throwMissing(view, id);

        id = R.id.rs; // strokeBg (View)
        View strokeBg = ViewBindings.findChildViewById(view, id);
        if (strokeBg == null) throwMissing(view, id);

        // The cast throws ClassCastException if bind is given a root that is not a
        // ConstraintLayout, which a reused layout could do.
        return new ImagePreviewItemBinding(
                (ConstraintLayout) view,
                imagePreview,
                strokeBg
        );
    }

    private static void throwMissing(@NonNull View root, int hardcodedId) {
        // Turns the numeric ID into its resource name so the error identifies the missing child.
        String resourceName = root.getResources().getResourceName(hardcodedId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
