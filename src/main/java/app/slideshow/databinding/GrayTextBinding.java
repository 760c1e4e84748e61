/*
 * Binds a small layout made of a ConstraintLayout root, a background View and a TextView. inflate
 * builds the tree and defers to bind, which resolves the two children in order and fails with the
 * first missing id's resource name.
 */
package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.octool.slideshow.R;

public final class GrayTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View grayBg;

  @NonNull
  public final TextView textContent;

  public GrayTextBinding(@NonNull ConstraintLayout rootView, @NonNull View grayBg,
      @NonNull TextView textContent) {
    this.rootView = rootView;
    this.grayBg = grayBg;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrayTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come only from the layout itself, not from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrayTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToParent to true calls parent.addView directly, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.cc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrayTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ix;
      // Typed as plain View, so any view class with this id is accepted here.
      View grayBg = ViewBindings.findChildViewById(rootView, id);
      if (grayBg == null) {
        break missingId;
      }

      id = R.id.sm;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind must receive the layout's top view, which has to
      // be a ConstraintLayout.
      return new GrayTextBinding((ConstraintLayout) rootView, grayBg, textContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
