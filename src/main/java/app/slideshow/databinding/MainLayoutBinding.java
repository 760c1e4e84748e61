/*
 * Binds the main container: a header, bound through MainMenuBinding, and a FrameLayout that holds
 * content. bind casts the root first, so a root that is not a ConstraintLayout fails with
 * ClassCastException before any child lookup. It then checks the header and binds it, then checks
 * the content frame. The root is stored as both rootView and baseRootView.
 */
package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.octool.slideshow.R;

/**
 * Root container: includes header (MainMenuBinding) + content FrameLayout.
 */
public final class MainLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout baseRootView;

    @NonNull
    public final MainMenuBinding headerView;

    @NonNull
    public final FrameLayout mainContentLayout;

    public MainLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout baseRootView,
            @NonNull MainMenuBinding headerView,
            @NonNull FrameLayout mainContentLayout
    ) {
        this.rootView = rootView;
        this.baseRootView = baseRootView;
        this.headerView = headerView;
        this.mainContentLayout = mainContentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated unattached so the layout's own root is returned, then added to the parent only
        // on request.
        View root = inflater.inflate(R.layout.ak, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static MainLayoutBinding bind(@NonNull View view) {
        // baseRootView is the root itself
        ConstraintLayout root = (ConstraintLayout) view;

        // The IDs are passed straight to throwMissing rather than through an id variable; the
        // message still names the header's ID.
        View header = ViewBindings.findChildViewById(root, R.id.j4);
        if (header == null) throwMissing(view, R.id.j4);
        // Runs only after the null check, so the nested bind always gets a real view; its own
        // missing-child errors propagate unchanged.
        MainMenuBinding headerBinding = MainMenuBinding.bind(header);

        // Checked after the header, so a layout missing both children reports only the header.
        FrameLayout content = ViewBindings.findChildViewById(root, R.id.lh);
        if (content == null) throwMissing(view, R.id.lh);

        // Passing root twice makes getRoot() and baseRootView the same object for any binding made
        // by bind.
        return new MainLayoutBinding(
                root,
                root,
                headerBinding,
                content
        );
    }

    private static void throwMissing(@NonNull View root, int layoutId) {
        // The name looked up here is the child view's ID name, not a layout resource.
        String name = root.getResources().getResourceName(layoutId);
        throw new NullPointerException("Missing required view with ID: " + name);
    }
}
