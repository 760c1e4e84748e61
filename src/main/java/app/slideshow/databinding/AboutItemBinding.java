/*
 * Wraps the layout R.layout.bv as typed fields: a ConstraintLayout root, an ImageView found by
 * R.id.q and a TextView found by R.id.r. Both inflate overloads end in bind, which looks up the
 * two children in that order. bind either builds the binding or throws a NullPointerException
 * naming the first id it could not find.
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

public final class AboutItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView aboutItemIcon;

  @NonNull
  public final TextView aboutItemLabel;

  public AboutItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aboutItemIcon,
      @NonNull TextView aboutItemLabel) {
    this.rootView = rootView;
    this.aboutItemIcon = aboutItemIcon;
    this.aboutItemLabel = aboutItemLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can create fitting layout params. attachToRoot
    // stays false, so the call returns the inflated root itself, and any attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.bv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path; only a run in
    // which both lookups succeed reaches the return inside it.
    missingId: {
      ImageView aboutItemIcon = ViewBindings.findChildViewById(rootView, R.id.q);
      if (aboutItemIcon == null) {
        id = R.id.q;
        break missingId;
      }
      TextView aboutItemLabel = ViewBindings.findChildViewById(rootView, R.id.r);
      if (aboutItemLabel == null) {
        id = R.id.r;
        break missingId;
      }
      return new AboutItemBinding((ConstraintLayout) rootView, aboutItemIcon, aboutItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
