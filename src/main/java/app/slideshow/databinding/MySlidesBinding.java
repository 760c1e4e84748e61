/*
 * Binds a slides screen layout with a ConstraintLayout root to nine typed children, including an
 * ad frame, an empty-state group, a list and a swipe-refresh container. inflate builds the view
 * tree and hands its root to bind. bind resolves every child by id in one fixed sequence and stops
 * at the first failure. A returned binding therefore has every field filled, and its fields are
 * final, so the references stay fixed for the binding's lifetime.
 */
package app.slideshow.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.octool.slideshow.R;

public final class MySlidesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final View slideShowButtonBackground;

  @NonNull
  public final LinearLayout noProjectIcon;

  @NonNull
  public final ImageView makeSlideshowImage;

  @NonNull
  public final FrameLayout mySlidesContainer;

  @NonNull
  public final TextView mySlidesLabel;

  @NonNull
  public final RecyclerView mySlidesListView;

  @NonNull
  public final SwipeRefreshLayout slideRefreshLayout;

  @NonNull
  public final TextView makeSlideshowText;

  /**
   * Parameter names differ from the field names, for example bgButtonSlideShow becomes
   * slideShowButtonBackground. Arguments are matched by position alone, so bind's call must follow
   * this exact order or views of the same type, such as the two FrameLayouts, would swap silently.
   */
  public MySlidesBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adFrame,
      @NonNull View bgButtonSlideShow, @NonNull LinearLayout icSlideNoProject,
      @NonNull ImageView imageMakeSlideshow, @NonNull FrameLayout mySlides,
      @NonNull TextView mySlidesLabel, @NonNull RecyclerView mySlidesView,
      @NonNull SwipeRefreshLayout slideRefreshLayout, @NonNull TextView textMakeSlideshow) {
    this.root = rootView;
    this.adFrame = adFrame;
    this.slideShowButtonBackground = bgButtonSlideShow;
    this.noProjectIcon = icSlideNoProject;
    this.makeSlideshowImage = imageMakeSlideshow;
    this.mySlidesContainer = mySlides;
    this.mySlidesLabel = mySlidesLabel;
    this.mySlidesListView = mySlidesView;
    this.slideRefreshLayout = slideRefreshLayout;
    this.makeSlideshowText = textMakeSlideshow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MySlidesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySlidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attachToParent true calls addView on it, so
    // the parent must not be null then.
    View root = inflater.inflate(R.layout.bs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySlidesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Worked case: if only R.id.nd is absent, the six lookups before it succeed, the break
      // leaves id at R.id.nd, and the message names that resource; R.id.qu and R.id.so are never
      // searched.
      id = R.id.bi;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.cp;
      View slideShowButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (slideShowButtonBackground == null) {
        break missingId;
      }

      id = R.id.jo;
      LinearLayout noProjectIcon = ViewBindings.findChildViewById(rootView, id);
      if (noProjectIcon == null) {
        break missingId;
      }

      id = R.id.k6;
      ImageView makeSlideshowImage = ViewBindings.findChildViewById(rootView, id);
      if (makeSlideshowImage == null) {
        break missingId;
      }

      id = R.id.nb;
      FrameLayout mySlidesContainer = ViewBindings.findChildViewById(rootView, id);
      if (mySlidesContainer == null) {
        break missingId;
      }

      id = R.id.nc;
      TextView mySlidesLabel = ViewBindings.findChildViewById(rootView, id);
      if (mySlidesLabel == null) {
        break missingId;
      }

      id = R.id.nd;
      RecyclerView mySlidesListView = ViewBindings.findChildViewById(rootView, id);
      if (mySlidesListView == null) {
        break missingId;
      }

      id = R.id.qu;
      // The generic lookup casts at assignment, so a view with this id that is not a
      // SwipeRefreshLayout throws ClassCastException here, not the missing-view exception.
      SwipeRefreshLayout slideRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (slideRefreshLayout == null) {
        break missingId;
      }

      id = R.id.so;
      TextView makeSlideshowText = ViewBindings.findChildViewById(rootView, id);
      if (makeSlideshowText == null) {
        break missingId;
      }

      // adFrame and mySlidesContainer are both FrameLayouts, so only their position in this call
      // keeps them from being swapped; the root cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new MySlidesBinding((ConstraintLayout) rootView, adFrame, slideShowButtonBackground,
          noProjectIcon, makeSlideshowImage, mySlidesContainer, mySlidesLabel, mySlidesListView,
          slideRefreshLayout, makeSlideshowText);
    }
    // Reached only via a break; getResourceName converts the failing numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
