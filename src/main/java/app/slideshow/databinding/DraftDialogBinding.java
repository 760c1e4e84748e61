/*
 * Gives typed access to the views of R.layout.bx: a ConstraintLayout root with two TextViews,
 * R.id.dg and R.id.dh, and a plain View, R.id.tp. inflate builds the view tree and hands it to
 * bind. bind checks the three children in that fixed order and stops at the first one absent, so
 * the error names only that id even if later ones are missing too.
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

public final class DraftDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonSaveDraft;

  @NonNull
  public final TextView buttonThrowAway;

  @NonNull
  public final View topView;

  public DraftDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonSaveDraft, @NonNull TextView buttonThrowAway,
      @NonNull View topView) {
    this.rootView = rootView;
    this.buttonSaveDraft = buttonSaveDraft;
    this.buttonThrowAway = buttonThrowAway;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bx, parent, false);
    // Passing true with a null parent makes this addView call throw, so attaching needs a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView buttonSaveDraft = ViewBindings.findChildViewById(rootView, R.id.dg);
      if (buttonSaveDraft == null) {
        id = R.id.dg;
        break missingId;
      }
      TextView buttonThrowAway = ViewBindings.findChildViewById(rootView, R.id.dh);
      if (buttonThrowAway == null) {
        id = R.id.dh;
        break missingId;
      }
      View topView = ViewBindings.findChildViewById(rootView, R.id.tp);
      if (topView == null) {
        id = R.id.tp;
        break missingId;
      }
      // The root is cast to ConstraintLayout only after all three children are found; a root of
      // another type passes the lookups and then fails here with a ClassCastException.
      return new DraftDialogBinding((ConstraintLayout) rootView, buttonSaveDraft, buttonThrowAway,
          topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
