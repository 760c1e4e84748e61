/*
 * Gives typed access to one inflated duration item: a label and a numbered thumbnail. inflate
 * builds the view tree and passes its root to bind, which looks up each required child, throws a
 * named error if one is missing, and then builds the holder. bind stores the root ConstraintLayout
 * in both rootView and itemRoot, so a binding made this way has the same object in each field.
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

import com.app.slideshow.custom_view.custom_imageshow.ImageViewWithNumberCount;
import com.octool.slideshow.R;

/**
 * Binding wrapper for layout: R.layout.c8
 * Root: ConstraintLayout, also exposed as itemRoot
 * Views: durationLabel (g1) -> TextView, mediaThumb (m6) -> ImageViewWithNumberCount
 */
public final class DurationItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView durationLabel;

    /**
     * When built by bind this is the same instance as rootView; the public constructor accepts any
     * view and does not enforce that.
     */
    @NonNull
    public final ConstraintLayout itemRoot;

    @NonNull
    public final ImageViewWithNumberCount mediaThumb;

    public DurationItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView durationLabel,
            @NonNull ConstraintLayout itemRoot,
            @NonNull ImageViewWithNumberCount mediaThumb
    ) {
        this.rootView = rootView;
        this.durationLabel = durationLabel;
        this.itemRoot = itemRoot;
        this.mediaThumb = mediaThumb;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView; // root ConstraintLayout
    }

    @NonNull
    public static DurationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DurationItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // With attachToRoot false, inflate returns the item's own root rather than the parent,
        // which bind needs; the parent still resolves layout params. Passing attachToParent true
        // with a null parent fails on addView.
        View root = inflater.inflate(R.layout.c8, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DurationItemBinding bind(@NonNull View view) {
        int id;

        TextView durationLabel =
                ViewBindings.findChildViewById(view, id = R.id.g1); // TextView
        if (durationLabel == null) throwMissing(view, id);

        // The cast runs only after the label lookup succeeds, so a root without that label throws
        // the missing-view error before any ClassCastException.
        ConstraintLayout itemRoot = (ConstraintLayout) view; // root data item

        ImageViewWithNumberCount mediaThumb =
                ViewBindings.findChildViewById(view, id = R.id.m6);
        if (mediaThumb == null) throwMissing(view, id);

        return new DurationItemBinding(
                itemRoot,
                durationLabel,
                itemRoot,
                mediaThumb
        );
    }

    private static void throwMissing(@NonNull View root, int hardcodedId) {
        // The int ID becomes its full resource name for the message; an ID these resources do not
        // know throws Resources.NotFoundException instead.
        String resourceName = root.getResources().getResourceName(hardcodedId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
