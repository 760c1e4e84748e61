/*
 * Binds an item whose only looked-up child is an ImageViewWithNumberCount, with the root
 * ConstraintLayout exposed as both rootView and itemRoot. bind checks the single child inline
 * instead of through a helper, then builds the holder. inflate creates the view unattached,
 * optionally adds it to a parent, and binds it.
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

import com.app.slideshow.custom_view.custom_imageshow.ImageViewWithNumberCount;
import com.octool.slideshow.R;

/**
 * Binding wrapper for layout: R.layout.c6
 * Root: androidx.constraintlayout.widget.ConstraintLayout
 * Visible ID used: imagePreview (k9)
 */
public final class NumberedImageBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageViewWithNumberCount imagePreview;

    @NonNull
    public final ConstraintLayout itemRoot;

    public NumberedImageBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageViewWithNumberCount imagePreview,
            @NonNull ConstraintLayout itemRoot) {
        this.rootView = rootView;
        this.imagePreview = imagePreview;
        this.itemRoot = itemRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NumberedImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NumberedImageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToRoot false returns the item root, not the parent, which bind
        // needs.
        View root = inflater.inflate(R.layout.c6, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NumberedImageBinding bind(@NonNull View view) {

        // A view found under this ID but of another class would fail with ClassCastException at
        // this assignment, not with the missing-view error.
        ImageViewWithNumberCount imagePreview = ViewBindings.findChildViewById(view, R.id.k9);
        if (imagePreview == null) {
            // Mirrors the throwMissing helper of the other bindings: it resolves the resource name
            // for a clearer NullPointerException.
            String name = view.getResources().getResourceName(R.id.k9);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // The same cast view fills both slots, so getRoot() and itemRoot are identical for
        // instances made by bind.
        return new NumberedImageBinding(
                (ConstraintLayout) view,
                imagePreview,
                (ConstraintLayout) view
        );
    }

}
