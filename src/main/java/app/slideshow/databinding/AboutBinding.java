/*
 * Holds typed references to one screen's views so callers reach them without repeated ID lookups.
 * Both inflate methods end in bind, and so does a caller with an already inflated root. bind looks
 * up four required children in a fixed order, wraps the header child in its own MainMenuBinding,
 * and builds the object. If any child is absent, it throws a NullPointerException naming that
 * child's resource.
 */
package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.octool.slideshow.R;

public final class AboutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LinearLayout aboutHolder;
    @NonNull
    public final NestedScrollView aboutScrollView;
    @NonNull
    public final LinearLayout aboutOther;
    /**
     * Built by MainMenuBinding.bind from the child view found under R.id.j4, so that layout's
     * views are reached through this field.
     */
    @NonNull
    public final MainMenuBinding header;

    public AboutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout aboutHolder, @NonNull NestedScrollView aboutNestedScrollview, @NonNull LinearLayout aboutOther, @NonNull MainMenuBinding header) {
        this.root = rootView;
        this.aboutHolder = aboutHolder;
        this.aboutScrollView = aboutNestedScrollview;
        this.aboutOther = aboutOther;
        this.header = header;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with parent supplied but attach false, so the root can take
        // layout params from parent. Attaching is then done by hand, which means parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.ai, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutBinding bind(@NonNull View rootView) {
        // id always holds the ID about to be looked up, so the error at the end names the first
        // view that was not found.
        int id = R.id.p;
        LinearLayout aboutHolder = ViewBindings.findChildViewById(rootView, R.id.p);
        if (aboutHolder != null) {
            id = R.id.t;
            NestedScrollView aboutNestedScrollview = ViewBindings.findChildViewById(rootView, R.id.t);
            if (aboutNestedScrollview != null) {
                id = R.id.s;
                LinearLayout aboutOther = ViewBindings.findChildViewById(rootView, R.id.s);
                if (aboutOther != null) {
                    id = R.id.j4;
                    View header = ViewBindings.findChildViewById(rootView, R.id.j4);
                    if (header != null) {
                        MainMenuBinding headerBinding = MainMenuBinding.bind(header);
                        return new AboutBinding((ConstraintLayout) rootView, aboutHolder, aboutNestedScrollview, aboutOther, headerBinding);
                    }
                }
            }
        }
        // For example, if the holder and scroll view are found but R.id.s is not, id is R.id.s and
        // the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
