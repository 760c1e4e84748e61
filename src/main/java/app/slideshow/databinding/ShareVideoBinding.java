/*
 * Binds the share-screen layout to fourteen required child views, among them an ExoPlayer
 * PlayerView and a custom video controller; the layout's root is a NestedScrollView rather than a
 * ConstraintLayout. inflate builds the tree from the layout resource and passes its root to bind,
 * which resolves every child by id in a fixed order. The first id that finds nothing stops the
 * lookups and raises a NullPointerException naming that id. A returned binding therefore always
 * has every field set.
 */
package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.slideshow.custom_view.VideoControllerView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.octool.slideshow.R;

public final class ShareVideoBinding implements ViewBinding {
  /**
   * bind casts the given view to NestedScrollView, so a root of any other type throws
   * ClassCastException. That cast only runs after all fourteen lookups succeed.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final View bgViewInShare;

  @NonNull
  public final View endDividingLine;

  /**
   * The binding only holds this view; no player is set on it anywhere in this class.
   */
  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final TextView facebookLabel;

  /**
   * icPause and icPlay are separate views under distinct ids, and bind succeeds only if both are
   * present.
   */
  @NonNull
  public final ImageView icPause;

  @NonNull
  public final ImageView icPlay;

  @NonNull
  public final ImageView logoFacebook;

  @NonNull
  public final ImageView logoInstagram;

  @NonNull
  public final ImageView logoMore;

  @NonNull
  public final ImageView logoX;

  @NonNull
  public final ImageView logoYouTube;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final View startDividingLine;

  @NonNull
  public final VideoControllerView videoControllerView;

  public ShareVideoBinding(@NonNull NestedScrollView rootView, @NonNull View bgViewInShare,
      @NonNull View endDividingLine, @NonNull PlayerView exoPlayerView,
      @NonNull TextView facebookLabel, @NonNull ImageView icPause, @NonNull ImageView icPlay,
      @NonNull ImageView logoFacebook, @NonNull ImageView logoInstagram,
      @NonNull ImageView logoMore, @NonNull ImageView logoX, @NonNull ImageView logoYouTube,
      @NonNull TextView shareText, @NonNull View startDividingLine,
      @NonNull VideoControllerView videoControllerView) {
    this.rootView = rootView;
    this.bgViewInShare = bgViewInShare;
    this.endDividingLine = endDividingLine;
    this.exoPlayerView = exoPlayerView;
    this.facebookLabel = facebookLabel;
    this.icPause = icPause;
    this.icPlay = icPlay;
    this.logoFacebook = logoFacebook;
    this.logoInstagram = logoInstagram;
    this.logoMore = logoMore;
    this.logoX = logoX;
    this.logoYouTube = logoYouTube;
    this.shareText = shareText;
    this.startDividingLine = startDividingLine;
    this.videoControllerView = videoControllerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView type itself, narrowing the ViewBinding return type so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static ShareVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the scroll-view root comes back detached and without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters at this point. Attaching, if requested,
    // happens below, and attachToParent set to true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.as, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.cq;
      View bgViewInShare = ViewBindings.findChildViewById(rootView, id);
      if (bgViewInShare == null) {
        break missingId;
      }

      id = R.id.gc;
      View endDividingLine = ViewBindings.findChildViewById(rootView, id);
      if (endDividingLine == null) {
        break missingId;
      }

      id = R.id.gk;
      // Assigned as a PlayerView through the generic lookup. A view of another class under this id
      // throws ClassCastException here rather than reaching the missing-id error.
      PlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.i0;
      TextView facebookLabel = ViewBindings.findChildViewById(rootView, id);
      if (facebookLabel == null) {
        break missingId;
      }

      id = R.id.jl;
      ImageView icPause = ViewBindings.findChildViewById(rootView, id);
      if (icPause == null) {
        break missingId;
      }

      id = R.id.jm;
      ImageView icPlay = ViewBindings.findChildViewById(rootView, id);
      if (icPlay == null) {
        break missingId;
      }

      id = R.id.l9;
      ImageView logoFacebook = ViewBindings.findChildViewById(rootView, id);
      if (logoFacebook == null) {
        break missingId;
      }

      id = R.id.l_;
      ImageView logoInstagram = ViewBindings.findChildViewById(rootView, id);
      if (logoInstagram == null) {
        break missingId;
      }

      id = R.id.la;
      ImageView logoMore = ViewBindings.findChildViewById(rootView, id);
      if (logoMore == null) {
        break missingId;
      }

      id = R.id.lb;
      ImageView logoX = ViewBindings.findChildViewById(rootView, id);
      if (logoX == null) {
        break missingId;
      }

      id = R.id.lc;
      ImageView logoYouTube = ViewBindings.findChildViewById(rootView, id);
      if (logoYouTube == null) {
        break missingId;
      }

      id = R.id.qd;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.ri;
      View startDividingLine = ViewBindings.findChildViewById(rootView, id);
      if (startDividingLine == null) {
        break missingId;
      }

      id = R.id.ur;
      // This is the last lookup; the custom controller is resolved like the rest, and only after
      // it succeeds is the binding built.
      VideoControllerView videoControllerView = ViewBindings.findChildViewById(rootView, id);
      if (videoControllerView == null) {
        break missingId;
      }

      return new ShareVideoBinding((NestedScrollView) rootView, bgViewInShare, endDividingLine,
          exoPlayerView, facebookLabel, icPause, icPlay, logoFacebook, logoInstagram, logoMore,
          logoX, logoYouTube, shareText, startDividingLine, videoControllerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
