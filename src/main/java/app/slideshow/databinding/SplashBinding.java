/*
 * Binds the splash-screen layout's image, progress indicator and two text labels to final fields
 * under a ConstraintLayout root. The inflate methods create the view tree and hand it to bind.
 * bind checks each id in order and throws a NullPointerException naming the first absent one, so
 * no partly filled binding is returned.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.octool.slideshow.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSplash;

  /**
   * Typed as a Material LinearProgressIndicator. The generic lookup casts to that type, so a view
   * of another class under this id throws ClassCastException.
   */
  @NonNull
  public final LinearProgressIndicator progressCircular;

  @NonNull
  public final TextView tvSplash;

  @NonNull
  public final TextView tvtSplash;

  public SplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgSplash,
      @NonNull LinearProgressIndicator progressCircular, @NonNull TextView tvSplash,
      @NonNull TextView tvtSplash) {
    this.rootView = rootView;
    this.imgSplash = imgSplash;
    this.progressCircular = progressCircular;
    this.tvSplash = tvSplash;
    this.tvtSplash = tvtSplash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.at, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.kf;
      ImageView imgSplash = ViewBindings.findChildViewById(rootView, id);
      if (imgSplash == null) {
        break missingId;
      }

      id = R.id.op;
      LinearProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.ud;
      TextView tvSplash = ViewBindings.findChildViewById(rootView, id);
      if (tvSplash == null) {
        break missingId;
      }

      id = R.id.ug;
      TextView tvtSplash = ViewBindings.findChildViewById(rootView, id);
      if (tvtSplash == null) {
        break missingId;
      }

      // Every lookup has found a view by this point, and only now is the root cast, which throws
      // ClassCastException for a view that is not a ConstraintLayout.
      return new SplashBinding((ConstraintLayout) rootView, imgSplash, progressCircular, tvSplash,
          tvtSplash);
    }
    // Reached only through a break. getResourceName turns the failing numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
