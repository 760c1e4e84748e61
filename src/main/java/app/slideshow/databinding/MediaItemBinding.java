/*
 * Binds a media item with a delete icon and a thumbnail, both ImageViews. bind looks up the delete
 * icon first and then the thumbnail, throwing a NullPointerException that names the first ID not
 * found, and casts the root to ConstraintLayout. inflate creates the tree unattached and
 * optionally adds it to a parent.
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
 * Binding wrapper for layout: R.layout.c5
 * Root: androidx.constraintlayout.widget.ConstraintLayout
 * Views: iconDelete (jv), mediaThumb (m6)
 */
public final class MediaItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    // jv
    @NonNull
    public final android.widget.ImageView iconDelete;

    // m6
    @NonNull
    public final android.widget.ImageView mediaThumb;

    public MediaItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull android.widget.ImageView iconDelete,
            @NonNull android.widget.ImageView mediaThumb) {
        this.rootView = rootView;
        this.iconDelete = iconDelete;
        this.mediaThumb = mediaThumb;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot stays false so that bind receives this item's root; the parent only
        // supplies layout params unless attachToParent is true.
        View root = inflater.inflate(R.layout.c5, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static MediaItemBinding bind(@NonNull View view) {
        int id;

        // id is set before each lookup, so throwMissing reports the ID that actually came back
        // null.
        id = R.id.jv;
        android.widget.ImageView iconDelete = ViewBindings.findChildViewById(view, id);
        if (iconDelete == null) throwMissing(view, id);

        id = R.id.m6;
        android.widget.ImageView mediaThumb = ViewBindings.findChildViewById(view, id);
        if (mediaThumb == null) throwMissing(view, id);

        // Built only after both children are found, so neither field of a bound instance is null.
        return new MediaItemBinding(
                (ConstraintLayout) view,
                iconDelete,
                mediaThumb
        );
    }

    private static void throwMissing(@NonNull View root, int hardcodedId) {
        // The message carries the resource name from the view's own Resources; an unknown ID would
        // raise Resources.NotFoundException instead.
        String resourceName = root.getResources().getResourceName(hardcodedId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
