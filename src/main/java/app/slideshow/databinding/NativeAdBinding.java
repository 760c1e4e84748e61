/*
 * Maps a native ad layout whose root is a NativeAdView onto sixteen final fields covering ad text,
 * icons, media, rating, an animation view and two plain views. inflate builds the layout and calls
 * bind. bind finds each child by id in order, casts the root itself rather than searching for it,
 * and returns a binding only when every lookup succeeds. The root is stored twice, in rootView and
 * root, so both fields refer to the same NativeAdView.
 */
package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.octool.slideshow.R;

public final class NativeAdBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final TextView advertiserView;

  @NonNull
  public final ImageView appIconView;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final TextView callToActionView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView headlineView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final ConstraintLayout nativeContainer;

  @NonNull
  public final TextView priceView;

  /**
   * Holds the same object as rootView when built by bind, since bind passes adRoot for both; the
   * constructor itself does not enforce that.
   */
  @NonNull
  public final NativeAdView root;

  @NonNull
  public final RatingBar starsView;

  @NonNull
  public final TextView storeView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final View viewBottom;

  /**
   * Parameter names differ from the field names. Assignment is by position, so adRootNative lands
   * in root and bottomView in viewBottom.
   */
  public NativeAdBinding(@NonNull NativeAdView rootView, @NonNull TextView adAdvertiser,
      @NonNull ImageView adAppIcon, @NonNull TextView adBody, @NonNull TextView adCallToAction,
      @NonNull View adDividingView, @NonNull TextView adHeadline, @NonNull ImageView adIcon,
      @NonNull MediaView adMedia, @NonNull ConstraintLayout adNative, @NonNull TextView adPrice,
      @NonNull NativeAdView adRootNative, @NonNull RatingBar adStars, @NonNull TextView adStore,
      @NonNull LottieAnimationView animationView, @NonNull View bottomView) {
    this.rootView = rootView;
    this.advertiserView = adAdvertiser;
    this.appIconView = adAppIcon;
    this.bodyView = adBody;
    this.callToActionView = adCallToAction;
    this.dividerView = adDividingView;
    this.headlineView = adHeadline;
    this.iconView = adIcon;
    this.mediaView = adMedia;
    this.nativeContainer = adNative;
    this.priceView = adPrice;
    this.root = adRootNative;
    this.starsView = adStars;
    this.storeView = adStore;
    this.animationView = animationView;
    this.viewBottom = bottomView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching, if requested, is done by
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.au, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so after a break id is the missing view's id and the exception
    // message names it.
    missingId: {
      id = R.id.be;
      TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.bf;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.bg;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.bh;
      TextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      // Typed as plain View, so no particular widget class is required for this child.
      id = R.id.bd;
      View adDividingView = ViewBindings.findChildViewById(rootView, id);
      if (adDividingView == null) {
        break missingId;
      }

      id = R.id.bj;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.bk;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.bl;
      // If a view with this id exists but is not a MediaView, the assignment throws
      // ClassCastException instead of the missing-view exception; the RatingBar lookup behaves the
      // same way.
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.bm;
      ConstraintLayout adNative = ViewBindings.findChildViewById(rootView, id);
      if (adNative == null) {
        break missingId;
      }

      id = R.id.bn;
      TextView adPrice = ViewBindings.findChildViewById(rootView, id);
      if (adPrice == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because findChildViewById examines only the
      // root's children. The cast throws ClassCastException if the layout's top view is not a
      // NativeAdView, and it runs only after the first ten lookups succeed.
      NativeAdView adRoot = (NativeAdView) rootView;

      id = R.id.bp;
      RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.bq;
      TextView adStore = ViewBindings.findChildViewById(rootView, id);
      if (adStore == null) {
        break missingId;
      }

      id = R.id.c5;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.cz;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      return new NativeAdBinding(adRoot, adAdvertiser, adAppIcon, adBody, adCallToAction, adDividingView, adHeadline, adIcon, adMedia, adNative, adPrice, adRoot, adStars, adStore, animationView, viewBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
