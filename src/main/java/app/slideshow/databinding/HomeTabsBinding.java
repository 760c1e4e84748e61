/*
 * Binds the home screen: an included header, a tab strip and a pager. bind first finds the header
 * root and hands it to MainMenuBinding.bind, so the header's own children are checked before the
 * tabs and pager are looked up. A missing child stops the binding with a NullPointerException
 * naming its resource. The root ConstraintLayout is kept twice, as rootView and tabRoot.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.octool.slideshow.R;

/**
 * Binding wrapper for layout: R.layout.al
 * Root: androidx.constraintlayout.widget.ConstraintLayout
 * Views: headerView (j4), homeTabLayout (j9), homeViewPager (j_)
 */
public final class HomeTabsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    // From include
    @NonNull
    public final MainMenuBinding headerView;

    // Home tabs container
    @NonNull
    public final TabLayout homeTabLayout;

    // Home viewpager
    @NonNull
    public final ViewPager homeViewPager;

    // Same view as the root
    @NonNull
    public final ConstraintLayout tabRoot;

    /**
     * The constructor only assigns fields; bind is the path that guarantees every view exists and
     * that rootView and tabRoot are one object.
     */
    public HomeTabsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MainMenuBinding headerView,
            @NonNull TabLayout homeTabLayout,
            @NonNull ViewPager homeViewPager,
            @NonNull ConstraintLayout tabRoot
    ) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.homeTabLayout = homeTabLayout;
        this.homeViewPager = homeViewPager;
        this.tabRoot = tabRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeTabsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeTabsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The view is inflated unattached and added by hand, so the returned view is this layout's
        // root in both modes rather than the parent.
        View root = inflater.inflate(R.layout.al, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static HomeTabsBinding bind(@NonNull View view) {
        int id;

        // header include
        id = R.id.j4;
        View headerRoot = ViewBindings.findChildViewById(view, id);
        // This check must come before the nested bind so that MainMenuBinding.bind is never handed
        // null; any failure inside that bind propagates unchanged.
        if (headerRoot == null) throwMissing(view, id);

        // bind the included header
        MainMenuBinding headerBinding = MainMenuBinding.bind(headerRoot);

        // tabs
        TabLayout tabs = ViewBindings.findChildViewById(view, id = R.id.j9); // homeTabLayout
        if (tabs == null) throwMissing(view, id);

        // viewpager
        ViewPager pager = ViewBindings.findChildViewById(view, id = R.id.j_); // homeViewPager
        if (pager == null) throwMissing(view, id);

        // root container
        ConstraintLayout tabRoot = (ConstraintLayout) view;

        // tabRoot fills both the rootView and tabRoot slots, so getRoot() and tabRoot return the
        // same view.
        return new HomeTabsBinding(
                tabRoot,
                headerBinding,
                tabs,
                pager,
                tabRoot
        );
    }

    private static void throwMissing(@NonNull View root, int hardcodedId) {
        // Both tab and pager checks reuse the id variable set in their lookups, so the message
        // names whichever ID failed.
        String resourceName = root.getResources().getResourceName(hardcodedId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
