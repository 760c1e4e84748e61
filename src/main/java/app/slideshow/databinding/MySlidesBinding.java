package app.slideshow.databinding;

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

/**
 * Binds the layout's root and nine required children, including the ad frame and the refresh
 * layout.
 */
public final class MySlidesBinding implements j5.c_2 {
  @h.o0_2
  public final ConstraintLayout root;

  @h.o0_2
  public final FrameLayout adFrame;

  @h.o0_2
  public final View slideShowButtonBackground;

  @h.o0_2
  public final LinearLayout noProjectIcon;

  @h.o0_2
  public final ImageView makeSlideshowImage;

  @h.o0_2
  public final FrameLayout mySlidesContainer;

  @h.o0_2
  public final TextView mySlidesLabel;

  @h.o0_2
  public final RecyclerView mySlidesListView;

  @h.o0_2
  public final SwipeRefreshLayout slideRefreshLayout;

  @h.o0_2
  public final TextView makeSlideshowText;

  /**
   * Ten parameters in which types repeat: two FrameLayouts, two TextViews and two plain Views
   * counting the background. Mixing up same-typed arguments compiles silently, so the order must
   * match bind.
   */
  public MySlidesBinding(@h.o0_2 ConstraintLayout rootView, @h.o0_2 FrameLayout adFrame,
      @h.o0_2 View bgButtonSlideShow, @h.o0_2 LinearLayout icSlideNoProject,
      @h.o0_2 ImageView imageMakeSlideshow, @h.o0_2 FrameLayout mySlides,
      @h.o0_2 TextView mySlidesLabel, @h.o0_2 RecyclerView mySlidesView,
      @h.o0_2 SwipeRefreshLayout slideRefreshLayout, @h.o0_2 TextView textMakeSlideshow) {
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
  @h.o0_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @h.o0_2
  public static MySlidesBinding inflate(@h.o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @h.o0_2
  public static MySlidesBinding inflate(@h.o0_2 LayoutInflater inflater,
      @h.q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout's root. It is added to parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.bs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @h.o0_2
  public static MySlidesBinding bind(@h.o0_2 View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.ViewId.bi;
      // adFrame is as mandatory as the rest. A layout without it fails on this first check.
      FrameLayout adFrame = j5.d_2.a(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.ViewId.cp;
      View slideShowButtonBackground = j5.d_2.a(rootView, id);
      if (slideShowButtonBackground == null) {
        break missingId;
      }

      id = R.ViewId.jo;
      LinearLayout noProjectIcon = j5.d_2.a(rootView, id);
      if (noProjectIcon == null) {
        break missingId;
      }

      id = R.ViewId.k6;
      ImageView makeSlideshowImage = j5.d_2.a(rootView, id);
      if (makeSlideshowImage == null) {
        break missingId;
      }

      id = R.ViewId.nb;
      FrameLayout mySlidesContainer = j5.d_2.a(rootView, id);
      if (mySlidesContainer == null) {
        break missingId;
      }

      id = R.ViewId.nc;
      TextView mySlidesLabel = j5.d_2.a(rootView, id);
      if (mySlidesLabel == null) {
        break missingId;
      }

      id = R.ViewId.nd;
      RecyclerView mySlidesListView = j5.d_2.a(rootView, id);
      if (mySlidesListView == null) {
        break missingId;
      }

      id = R.ViewId.qu;
      SwipeRefreshLayout slideRefreshLayout = j5.d_2.a(rootView, id);
      if (slideRefreshLayout == null) {
        break missingId;
      }

      id = R.ViewId.so;
      TextView makeSlideshowText = j5.d_2.a(rootView, id);
      if (makeSlideshowText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new MySlidesBinding((ConstraintLayout) rootView, adFrame, slideShowButtonBackground,
          noProjectIcon, makeSlideshowImage, mySlidesContainer, mySlidesLabel, mySlidesListView,
          slideRefreshLayout, makeSlideshowText);
    }
    // Only the first missing id in lookup order is reported, even if later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
