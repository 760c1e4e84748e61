/*
 * Binds R.layout.dx: a ConstraintLayout root holding an ImageView (R.id.kc) and a TextView
 * (R.id.kw). inflate produces the root, optionally adds it to the given parent and passes it to
 * bind. bind looks up both children in that order and throws on the first one it cannot find.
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

public final class LanguageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgLanguageImg;

  @NonNull
  public final TextView languageText;

  public LanguageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgLanguageImg, @NonNull TextView languageText) {
    this.rootView = rootView;
    this.imgLanguageImg = imgLanguageImg;
    this.languageText = languageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root stands alone until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView imgLanguageImg = ViewBindings.findChildViewById(rootView, R.id.kc);
      if (imgLanguageImg == null) {
        id = R.id.kc;
        break missingId;
      }
      TextView languageText = ViewBindings.findChildViewById(rootView, R.id.kw);
      if (languageText == null) {
        id = R.id.kw;
        break missingId;
      }
      return new LanguageItemBinding((ConstraintLayout) rootView, imgLanguageImg, languageText);
    }
    // Reached only through a break, with id holding the first missing child's id; for example, if
    // R.id.kc is absent, R.id.kw is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
