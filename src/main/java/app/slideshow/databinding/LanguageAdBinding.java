/*
 * Binds a screen that pairs an ad container with a language list. bind resolves the FrameLayout
 * and then the RecyclerView, throwing a NullPointerException that names the first one absent, and
 * casts the root to ConstraintLayout. inflate creates the tree unattached, optionally adds it to a
 * parent, and then binds it.
 */
package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.octool.slideshow.R;

/**
 * Binding wrapper for layout: R.layout.am
 * Root: androidx.constraintlayout.widget.ConstraintLayout
 * Views: bi (FrameLayout -> ad container), kv (RecyclerView -> language list)
 */
public final class LanguageAdBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    // Ad container
    @NonNull
    public final FrameLayout adFrame;

    // List of languages
    @NonNull
    public final RecyclerView languageGrid;


    public LanguageAdBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adFrame,
            @NonNull RecyclerView languageGrid
    ) {
        this.rootView = rootView;
        this.adFrame = adFrame;
        this.languageGrid = languageGrid;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageAdBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Returning the layout root rather than the parent depends on attachToRoot being false
        // here; attaching is done separately below.
        View root = inflater.inflate(R.layout.am, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LanguageAdBinding bind(@NonNull View view) {
        int id;

        id = R.id.bi;
        FrameLayout adFrame = ViewBindings.findChildViewById(view, id);
        // findChildViewById returns null when no child carries the ID, and that null is turned
        // into a named error instead of a later NullPointerException at the call site.
        if (adFrame == null) throwMissing(view, id);

        id = R.id.kv;
        RecyclerView languageGrid = ViewBindings.findChildViewById(view, id);
        if (languageGrid == null) throwMissing(view, id);

        // Constructed only after both checks pass, so every field of a bound instance is non-null
        // and comes from the same inflated tree.
        return new LanguageAdBinding(
                (ConstraintLayout) view,
                adFrame,
                languageGrid
        );
    }

    private static void throwMissing(@NonNull View root, int hardcodedId) {
        String resourceName = root.getResources().getResourceName(hardcodedId);
        // The message carries the full resource name looked up from the view's own Resources, not
        // the raw integer.
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
