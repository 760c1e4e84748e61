/*
 * Binds the picker screen: a picked-items area with its list, a count text, a start button, tabs,
 * a tips text and a pager. bind resolves the seven children in a fixed order and stops at the
 * first one missing, throwing a NullPointerException that names its resource. Only once all are
 * found does it cast the root to ConstraintLayout and build the holder. inflate creates the tree
 * unattached, optionally adds it to a parent, and then runs bind, so both inflate overloads and
 * direct bind calls go through the same checks. Every field is final and non-null on a bound
 * instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.octool.slideshow.R;

/**
 * Binding wrapper for layout: R.layout.ap
 * Root: androidx.constraintlayout.widget.ConstraintLayout
 * Views:
 *  - imagePickedArea (k8): ConstraintLayout
 *  - mediaPickedListView (m5): RecyclerView
 *  - selectCountText (q5): TextView
 *  - startButton (rh): TextView
 *  - tabLayout (ry): TabLayout
 *  - tipsText (td): TextView
 *  - viewPager (uz): ViewPager
 */
public final class PickerBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Looked up by ID like the other children, not taken from the root; it is a separate
     * ConstraintLayout below it.
     */
    @NonNull
    public final ConstraintLayout imagePickedArea; // k8

    @NonNull
    public final RecyclerView mediaPickedListView; // m5

    @NonNull
    public final TextView selectCountText; // q5

    @NonNull
    public final TextView startButton; // rh

    @NonNull
    public final TabLayout tabLayout; // ry

    @NonNull
    public final TextView tipsText; // td

    @NonNull
    public final ViewPager viewPager; // uz

    /**
     * Parameter order matches the order bind finds the views; swapping two TextView arguments
     * would compile but bind the wrong views, since four of them share types.
     */
    public PickerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout imagePickedArea,
            @NonNull RecyclerView mediaPickedListView,
            @NonNull TextView selectCountText,
            @NonNull TextView startButton,
            @NonNull TabLayout tabLayout,
            @NonNull TextView tipsText,
            @NonNull ViewPager viewPager
    ) {
        this.rootView = rootView;
        this.imagePickedArea = imagePickedArea;
        this.mediaPickedListView = mediaPickedListView;
        this.selectCountText = selectCountText;
        this.startButton = startButton;
        this.tabLayout = tabLayout;
        this.tipsText = tipsText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout params declared on the root in XML are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PickerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Returning the layout root instead of the parent depends on attachToRoot being false;
        // addView below attaches when asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.ap, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PickerBinding bind(@NonNull View view) {
        // Reassigned by each lookup so that throwMissing receives the ID that just returned null.
        int id;

        // imagePickedArea (k8)
        ConstraintLayout imagePickedArea =
                ViewBindings.findChildViewById(view, id = R.id.k8);
        // The first failing check ends bind; for example, if both the area and the pager are
        // missing, only the area's ID is reported.
        if (imagePickedArea == null) throwMissing(view, id);

        // mediaPickedListView (m5)
        RecyclerView mediaPickedListView =
                ViewBindings.findChildViewById(view, id = R.id.m5);
        if (mediaPickedListView == null) throwMissing(view, id);

        // selectCountText (q5)
        TextView selectCountText =
                ViewBindings.findChildViewById(view, id = R.id.q5);
        if (selectCountText == null) throwMissing(view, id);

        // startButton (rh)
        TextView startButton =
                ViewBindings.findChildViewById(view, id = R.id.rh);
        // startButton is declared a TextView, so a view of an unrelated class under this ID would
        // fail with ClassCastException at the assignment.
        if (startButton == null) throwMissing(view, id);

        // tabLayout (ry)
        TabLayout tabLayout =
                ViewBindings.findChildViewById(view, id = R.id.ry);
        if (tabLayout == null) throwMissing(view, id);

        // tipsText (td)
        TextView tipsText =
                ViewBindings.findChildViewById(view, id = R.id.td);
        if (tipsText == null) throwMissing(view, id);

        // viewPager (uz)
        ViewPager viewPager =
                ViewBindings.findChildViewById(view, id = R.id.uz);
        // Last check; after it, all seven fields are known to be non-null.
        if (viewPager == null) throwMissing(view, id);

        // The cast happens here, after all lookups, so a non-ConstraintLayout root is reported
        // only when every child exists.
        return new PickerBinding(
                (ConstraintLayout) view,
                imagePickedArea,
                mediaPickedListView,
                selectCountText,
                startButton,
                tabLayout,
                tipsText,
                viewPager
        );
    }

    private static void throwMissing(@NonNull View root, int hardcodedId) {
        // Resolves the ID to its resource name for the message; an ID absent from these resources
        // throws Resources.NotFoundException instead.
        String resourceName = root.getResources().getResourceName(hardcodedId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
