/*
 * Binds R.layout.bw to ten typed children of a ConstraintLayout root: three plain Views, four
 * ImageViews and three TextViews, each found by its own id. Callers get an instance from inflate,
 * which creates the tree, optionally attaches it to a parent and then calls bind. They can also
 * call bind directly on a view inflated elsewhere. bind checks the ten ids one by one and
 * constructs the binding only when every child exists.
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

public final class VideoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View botSpace;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final View checkboxView;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final View grayBg;

  @NonNull
  public final ImageView icOpenMenu;

  @NonNull
  public final ImageView icPlay;

  @NonNull
  public final ImageView imageThumb;

  @NonNull
  public final TextView videoDate;

  @NonNull
  public final TextView videoFileName;

  /**
   * The public constructor stores the views as given without checking them; bind is the path that
   * ensures each one was found.
   */
  public VideoItemBinding(@NonNull ConstraintLayout rootView, @NonNull View botSpace,
      @NonNull ImageView checkbox, @NonNull View checkboxView, @NonNull TextView durationLabel,
      @NonNull View grayBg, @NonNull ImageView icOpenMenu, @NonNull ImageView icPlay,
      @NonNull ImageView imageThumb, @NonNull TextView videoDate, @NonNull TextView videoFileName) {
    this.rootView = rootView;
    this.botSpace = botSpace;
    this.checkbox = checkbox;
    this.checkboxView = checkboxView;
    this.durationLabel = durationLabel;
    this.grayBg = grayBg;
    this.icOpenMenu = icOpenMenu;
    this.icPlay = icPlay;
    this.imageThumb = imageThumb;
    this.videoDate = videoDate;
    this.videoFileName = videoFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the layout params of the root, but attaching is left to
    // addView so that the returned view is the root itself and not the parent.
    View root = inflater.inflate(R.layout.bw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Declared as View rather than a subclass, so any view type under R.id.cw is accepted here,
      // unlike the ImageView and TextView lookups below, which throw a ClassCastException on a
      // mismatched type.
      View botSpace = ViewBindings.findChildViewById(rootView, R.id.cw);
      if (botSpace == null) {
        id = R.id.cw;
        break missingId;
      }
      // Each lookup runs only if every earlier one succeeded; with R.id.e1 absent, the remaining
      // eight ids are never searched and R.id.e1 alone is reported.
      ImageView checkbox = ViewBindings.findChildViewById(rootView, R.id.e1);
      if (checkbox == null) {
        id = R.id.e1;
        break missingId;
      }
      View checkboxView = ViewBindings.findChildViewById(rootView, R.id.e2);
      if (checkboxView == null) {
        id = R.id.e2;
        break missingId;
      }
      TextView durationLabel = ViewBindings.findChildViewById(rootView, R.id.g1);
      if (durationLabel == null) {
        id = R.id.g1;
        break missingId;
      }
      View grayBg = ViewBindings.findChildViewById(rootView, R.id.ix);
      if (grayBg == null) {
        id = R.id.ix;
        break missingId;
      }
      ImageView icOpenMenu = ViewBindings.findChildViewById(rootView, R.id.jk);
      if (icOpenMenu == null) {
        id = R.id.jk;
        break missingId;
      }
      ImageView icPlay = ViewBindings.findChildViewById(rootView, R.id.jm);
      if (icPlay == null) {
        id = R.id.jm;
        break missingId;
      }
      ImageView imageThumb = ViewBindings.findChildViewById(rootView, R.id.kb);
      if (imageThumb == null) {
        id = R.id.kb;
        break missingId;
      }
      TextView videoDate = ViewBindings.findChildViewById(rootView, R.id.us);
      if (videoDate == null) {
        id = R.id.us;
        break missingId;
      }
      TextView videoFileName = ViewBindings.findChildViewById(rootView, R.id.ut);
      if (videoFileName == null) {
        id = R.id.ut;
        break missingId;
      }
      return new VideoItemBinding((ConstraintLayout) rootView, botSpace, checkbox, checkboxView,
          durationLabel, grayBg, icOpenMenu, icPlay, imageThumb, videoDate, videoFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name, so a missing child surfaces at bind
    // time rather than as a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
