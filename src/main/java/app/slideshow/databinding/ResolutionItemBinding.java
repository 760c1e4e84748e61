/*
 * Binds the three required children of one resolution-choice item layout to a ConstraintLayout
 * root. The static inflate methods produce the view tree and pass it to bind, which resolves each
 * id in order. bind throws a NullPointerException naming the first id it cannot find, so callers
 * either get every field filled or no binding at all. The fields are final, so one binding always
 * refers to the same view tree.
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

public final class ResolutionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View resolutionStrokeBg;

  @NonNull
  public final TextView resolutionText;

  @NonNull
  public final TextView sizeText;

  public ResolutionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View resolutionStrokeBg, @NonNull TextView resolutionText,
      @NonNull TextView sizeText) {
    this.rootView = rootView;
    this.resolutionStrokeBg = resolutionStrokeBg;
    this.resolutionText = resolutionText;
    this.sizeText = sizeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResolutionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResolutionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false for attachToRoot regardless of the flag. With attachToParent true,
    // the root is added afterwards, which throws if parent is null.
    View root = inflater.inflate(R.layout.cb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResolutionItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.p1;
      View resolutionStrokeBg = ViewBindings.findChildViewById(rootView, id);
      if (resolutionStrokeBg == null) {
        break missingId;
      }

      id = R.id.p2;
      TextView resolutionText = ViewBindings.findChildViewById(rootView, id);
      if (resolutionText == null) {
        break missingId;
      }

      // Checked last, so if several ids are missing, the error names the earliest of the three,
      // not this one.
      id = R.id.ql;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      return new ResolutionItemBinding((ConstraintLayout) rootView, resolutionStrokeBg,
          resolutionText, sizeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
