/*
 * Binds one slide item layout: a ConstraintLayout root with a menu view, a thumbnail image and
 * three text labels. inflate produces the tree, and bind resolves the five children by id in a
 * fixed order, throwing a NullPointerException that names the first missing id. bind can also wrap
 * a root inflated elsewhere, as long as that root is a ConstraintLayout.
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

public final class SlideItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as a plain View, not an ImageView, so a view of any class under this id passes the
   * lookup.
   */
  @NonNull
  public final View icOpenMenu;

  @NonNull
  public final ImageView imageThumb;

  @NonNull
  public final TextView slideDateLabel;

  @NonNull
  public final TextView slideDurationLabel;

  @NonNull
  public final TextView slideName;

  public SlideItemBinding(@NonNull ConstraintLayout rootView, @NonNull View icOpenMenu,
      @NonNull ImageView imageThumb, @NonNull TextView slideDateLabel,
      @NonNull TextView slideDurationLabel, @NonNull TextView slideName) {
    this.rootView = rootView;
    this.icOpenMenu = icOpenMenu;
    this.imageThumb = imageThumb;
    this.slideDateLabel = slideDateLabel;
    this.slideDurationLabel = slideDurationLabel;
    this.slideName = slideName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root carries no layout parameters from a
    // container until one is assigned.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root, which bind
    // needs. attachToParent then decides separately whether to add that root to parent.
    View root = inflater.inflate(R.layout.c_, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.jk;
      View icOpenMenu = ViewBindings.findChildViewById(rootView, id);
      if (icOpenMenu == null) {
        break missingId;
      }

      id = R.id.kb;
      ImageView imageThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageThumb == null) {
        break missingId;
      }

      id = R.id.qq;
      TextView slideDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (slideDateLabel == null) {
        break missingId;
      }

      id = R.id.qr;
      TextView slideDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (slideDurationLabel == null) {
        break missingId;
      }

      id = R.id.qt;
      TextView slideName = ViewBindings.findChildViewById(rootView, id);
      if (slideName == null) {
        break missingId;
      }

      // All five lookups have succeeded at this point. The root cast throws ClassCastException if
      // the given view is not a ConstraintLayout.
      return new SlideItemBinding((ConstraintLayout) rootView, icOpenMenu, imageThumb, slideDateLabel,
          slideDurationLabel, slideName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
