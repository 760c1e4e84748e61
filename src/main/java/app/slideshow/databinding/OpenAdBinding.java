/*
 * Binds an open-ad screen made of an image and a text view under a ConstraintLayout root. bind
 * finds the image first and then the text, throwing a NullPointerException with the resource name
 * of the first one missing, and casts the root for getRoot. inflate builds the tree unattached and
 * attaches it only when asked.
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
 * Binding wrapper for layout: R.layout.ao
 * Root: androidx.constraintlayout.widget.ConstraintLayout
 * Views: imgOpenAd (kd), tvOpenAd (u6)
 */
public final class OpenAdBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgOpenAd;

    @NonNull
    public final TextView tvOpenAd;

    /**
     * A direct constructor with no checks; use bind to guarantee both children exist.
     */
    public OpenAdBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imgOpenAd,
            @NonNull TextView tvOpenAd
    ) {
        this.rootView = rootView;
        this.imgOpenAd = imgOpenAd;
        this.tvOpenAd = tvOpenAd;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OpenAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OpenAdBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false so that the returned view is this layout's root; the parent, if
        // given, is used only for layout params until addView.
        View root = inflater.inflate(R.layout.ao, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static OpenAdBinding bind(@NonNull View view) {
        int id;

        ImageView imgOpenAd =
                ViewBindings.findChildViewById(view, id = R.id.kd); // imgOpenAd
        // Because throwMissing always throws, the text view is not looked up when the image is
        // absent.
        if (imgOpenAd == null) throwMissing(view, id);

        TextView tvOpenAd =
                ViewBindings.findChildViewById(view, id = R.id.u6); // tvOpenAd
        if (tvOpenAd == null) throwMissing(view, id);

        // Reached only when both children are present, so both fields of a bound instance are
        // non-null.
        return new OpenAdBinding(
                (ConstraintLayout) view,
                imgOpenAd,
                tvOpenAd
        );
    }

    private static void throwMissing(@NonNull View root, int hardcodedId) {
        // Resolves the numeric ID to its resource name; an ID unknown to these resources raises
        // Resources.NotFoundException instead.
        String resourceName = root.getResources().getResourceName(hardcodedId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
