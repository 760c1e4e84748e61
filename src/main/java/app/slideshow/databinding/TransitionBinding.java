package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.octool.slideshow.R;

/**
 * Binds the layout's root, an icon, a list, tabs and a pager. All four children are required.
 */
public final class TransitionBinding implements j5.c_2 {
  @h.o0_2
  public final ConstraintLayout root;

  @h.o0_2
  public final ImageView addPhotoIcon;

  @h.o0_2
  public final RecyclerView slideImageListView;

  @h.o0_2
  public final TabLayout slideTabs;

  @h.o0_2
  public final ViewPager slideViewPager;

  /**
   * Fields are filled by position from these parameters, so bind's argument order must match this
   * list.
   */
  public TransitionBinding(@h.o0_2 ConstraintLayout rootView,
      @h.o0_2 ImageView icAddPhotoInChangeTransition,
      @h.o0_2 RecyclerView imageOfSlideShowListViewInChangeTransition,
      @h.o0_2 TabLayout slideTabLayout, @h.o0_2 ViewPager slideViewPager) {
    this.root = rootView;
    this.addPhotoIcon = icAddPhotoInChangeTransition;
    this.slideImageListView = imageOfSlideShowListViewInChangeTransition;
    this.slideTabs = slideTabLayout;
    this.slideViewPager = slideViewPager;
  }

  @Override
  @h.o0_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @h.o0_2
  public static TransitionBinding inflate(@h.o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @h.o0_2
  public static TransitionBinding inflate(@h.o0_2 LayoutInflater inflater,
      @h.q0_2 ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens below so that bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.ci, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @h.o0_2
  public static TransitionBinding bind(@h.o0_2 View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.ViewId.jc;
      ImageView addPhotoIcon = j5.d_2.a(rootView, id);
      if (addPhotoIcon == null) {
        break missingId;
      }

      id = R.ViewId.k7;
      RecyclerView slideImageListView = j5.d_2.a(rootView, id);
      if (slideImageListView == null) {
        break missingId;
      }

      id = R.ViewId.qv;
      TabLayout slideTabs = j5.d_2.a(rootView, id);
      if (slideTabs == null) {
        break missingId;
      }

      id = R.ViewId.qw;
      ViewPager slideViewPager = j5.d_2.a(rootView, id);
      if (slideViewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new TransitionBinding((ConstraintLayout) rootView, addPhotoIcon, slideImageListView,
          slideTabs, slideViewPager);
    }
    // Names the first id, in lookup order, whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
