/*
 * Binds a lookup item made of a thumbnail, a name label and a stroke background view. bind
 * resolves the three children in that order; each lookup stores its ID in id before the null test,
 * so the error reports the ID that failed. The root is cast to ConstraintLayout, and the holder's
 * fields are final once built.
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

/**
 * Binding wrapper for layout: R.layout.c7
 * Root: androidx.constraintlayout.widget.ConstraintLayout
 * Views: imageThumb (kb) -> ImageView, lookupNameLabel (le) -> TextView, strokeBg (rs) -> View
 */
public final class LookupItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    // kb
    @NonNull
    public final ImageView imageThumb;

    // le
    @NonNull
    public final TextView lookupNameLabel;

    // rs
    @NonNull
    public final View strokeBg;

    /**
     * Takes views directly, with no lookup or null checks; bind is the checked way to build one.
     */
    public LookupItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageThumb,
            @NonNull TextView lookupNameLabel,
            @NonNull View strokeBg
    ) {
        this.rootView = rootView;
        this.imageThumb = imageThumb;
        this.lookupNameLabel = lookupNameLabel;
        this.strokeBg = strokeBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LookupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LookupItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The tree is inflated unattached so the item root comes back; with attachToParent true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.c7, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LookupItemBinding bind(@NonNull View view) {
        int id;

        // The assignment inside the call keeps id equal to the ID being looked up, which
        // throwMissing uses if the result is null.
        ImageView imageThumb =
                ViewBindings.findChildViewById(view, id = R.id.kb); // imageThumb
        if (imageThumb == null) throwMissing(view, id);

        TextView lookupNameLabel =
                ViewBindings.findChildViewById(view, id = R.id.le); // lookupNameLabel
        if (lookupNameLabel == null) throwMissing(view, id);

        View strokeBg =
                ViewBindings.findChildViewById(view, id = R.id.rs); // strokeBg (View)
        if (strokeBg == null) throwMissing(view, id);

        // Casting after all three lookups means a wrong root type is reported only when every
        // child was found.
        return new LookupItemBinding(
                (ConstraintLayout) view,
                imageThumb,
                lookupNameLabel,
                strokeBg
        );
    }

    private static void throwMissing(@NonNull View root, int hardcodedId) {
        // getResourceName throws Resources.NotFoundException for an ID these resources do not
        // contain, so that error would replace the missing-view one.
        String resourceName = root.getResources().getResourceName(hardcodedId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
