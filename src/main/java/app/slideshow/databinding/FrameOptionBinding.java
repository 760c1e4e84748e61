/*
 * Binds the views of one option-item layout: inflate builds the tree, and bind resolves the four
 * required children by id into final fields, or throws naming the first id it cannot find. The
 * root must be a ConstraintLayout, and the children are looked up under it in the fixed order bind
 * lists them.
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

public final class FrameOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bitRareText;

  @NonNull
  public final View framesStrokeBg;

  @NonNull
  public final TextView textBitRare;

  @NonNull
  public final TextView textSize;

  public FrameOptionBinding(@NonNull ConstraintLayout rootView, @NonNull View bitRareText,
      @NonNull View framesStrokeBg, @NonNull TextView textBitRare, @NonNull TextView textSize) {
    this.rootView = rootView;
    this.bitRareText = bitRareText;
    this.framesStrokeBg = framesStrokeBg;
    this.textBitRare = textBitRare;
    this.textSize = textSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so a parent only lends layout parameters here. When attachToParent
    // is true, parent must be non-null, since addView is then called on it directly.
    View root = inflater.inflate(R.layout.ca, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameOptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ct;
      View bitRareText = ViewBindings.findChildViewById(rootView, id);
      // A null result means the tree lacks this id. Breaking out leaves id set to it, so the error
      // below names this view and skips the remaining lookups.
      if (bitRareText == null) {
        break missingId;
      }

      id = R.id.im;
      View framesStrokeBg = ViewBindings.findChildViewById(rootView, id);
      if (framesStrokeBg == null) {
        break missingId;
      }

      id = R.id.si;
      TextView textBitRare = ViewBindings.findChildViewById(rootView, id);
      if (textBitRare == null) {
        break missingId;
      }

      id = R.id.sp;
      TextView textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      return new FrameOptionBinding((ConstraintLayout) rootView, bitRareText, framesStrokeBg,
          textBitRare, textSize);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
