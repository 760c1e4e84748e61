/*
 * Binds a transition-editing layout with a ConstraintLayout root to an add-photo icon, a
 * RecyclerView of slide images, a TabLayout and a ViewPager. inflate builds the view tree and
 * hands its root to bind. bind resolves the four children by id in order and either returns the
 * binding or throws, naming the first id it could not find.
 */
package app.slideshow.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.octool.slideshow.R;

public final class TransitionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView addPhotoIcon;

  @NonNull
  public final RecyclerView slideImageListView;

  @NonNull
  public final TabLayout slideTabs;

  @NonNull
  public final ViewPager slideViewPager;

  /**
   * Long parameter names are stored under shorter field names, for example slideTabLayout becomes
   * slideTabs; each argument is matched by position.
   */
  public TransitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icAddPhotoInChangeTransition,
      @NonNull RecyclerView imageOfSlideShowListViewInChangeTransition,
      @NonNull TabLayout slideTabLayout, @NonNull ViewPager slideViewPager) {
    this.root = rootView;
    this.addPhotoIcon = icAddPhotoInChangeTransition;
    this.slideImageListView = imageOfSlideShowListViewInChangeTransition;
    this.slideTabs = slideTabLayout;
    this.slideViewPager = slideViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TransitionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays unattached and has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent true calls addView on it, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ci, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Worked case: if R.id.qv is missing, R.id.jc and R.id.k7 are found, the break leaves id at
      // R.id.qv, and R.id.qw is never searched.
      id = R.id.jc;
      ImageView addPhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoIcon == null) {
        break missingId;
      }

      id = R.id.k7;
      RecyclerView slideImageListView = ViewBindings.findChildViewById(rootView, id);
      if (slideImageListView == null) {
        break missingId;
      }

      id = R.id.qv;
      // The TabLayout and the ViewPager are found separately by id; this class does not connect
      // the tabs to the pager.
      TabLayout slideTabs = ViewBindings.findChildViewById(rootView, id);
      if (slideTabs == null) {
        break missingId;
      }

      id = R.id.qw;
      ViewPager slideViewPager = ViewBindings.findChildViewById(rootView, id);
      if (slideViewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, after all four lookups
      // have succeeded.
      return new TransitionBinding((ConstraintLayout) rootView, addPhotoIcon, slideImageListView,
          slideTabs, slideViewPager);
    }
    // Reached only via a break; the id that failed is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
