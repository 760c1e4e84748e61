/*
 * Binds a videos screen made of a list, a swipe-to-refresh container and a TextView, all children
 * of a ConstraintLayout root. bind resolves them in that order, and the first one missing raises a
 * NullPointerException naming its resource. inflate creates the tree unattached, optionally adds
 * it to a parent, and then calls bind. The fields are final, so a binding holds one tree for its
 * lifetime.
 */
package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.octool.slideshow.R;

/**
 * Binding wrapper for layout: R.layout.an
 * Root: ConstraintLayout
 * Views: by, bz, jx
 */
public final class MyVideosBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    // by
    @NonNull
    public final RecyclerView allMyStudioListView;

    // bz
    @NonNull
    public final SwipeRefreshLayout allMyVideoRefreshLayout;

    // jx (icon no item)
    @NonNull
    public final TextView iconNoItem;

    /**
     * Assigns views as given; this constructor does not check they share a root or are non-null.
     */
    public MyVideosBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView allMyStudioListView,
            @NonNull SwipeRefreshLayout allMyVideoRefreshLayout,
            @NonNull TextView iconNoItem
    ) {
        this.rootView = rootView;
        this.allMyStudioListView = allMyStudioListView;
        this.allMyVideoRefreshLayout = allMyVideoRefreshLayout;
        this.iconNoItem = iconNoItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyVideosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyVideosBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Root ConstraintLayout
        View root = inflater.inflate(R.layout.an, parent, false);
        // Because the inflate call above passes attachToRoot false, root is the layout's own
        // ConstraintLayout, and adding it here gives the same attachment while keeping that return
        // value. parent must be non-null when attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static MyVideosBinding bind(@NonNull View view) {
        int id;

        // by
        RecyclerView allMyStudioListView =
                ViewBindings.findChildViewById(view, id = R.id.by);
        // The list is looked up anywhere beneath the root, not only among its direct children, so
        // nesting it inside the refresh container still resolves.
        if (allMyStudioListView == null) throwMissing(view, id);

        // bz
        SwipeRefreshLayout allMyVideoRefreshLayout =
                ViewBindings.findChildViewById(view, id = R.id.bz);
        if (allMyVideoRefreshLayout == null) throwMissing(view, id);

        // jx
        TextView iconNoItem =
                ViewBindings.findChildViewById(view, id = R.id.jx);
        if (iconNoItem == null) throwMissing(view, id);

        // The cast throws ClassCastException if bind is given a root that is not a
        // ConstraintLayout.
        return new MyVideosBinding(
                (ConstraintLayout) view,
                allMyStudioListView,
                allMyVideoRefreshLayout,
                iconNoItem
        );
    }

    private static void throwMissing(@NonNull View root, int hardcodedId) {
        String resourceName = root.getResources().getResourceName(hardcodedId);
        // The error message names the resource so a layout that is missing the view can be traced.
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
