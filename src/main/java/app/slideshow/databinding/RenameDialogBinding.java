/*
 * Wraps R.layout.ec: a ConstraintLayout root containing a nested ConstraintLayout (R.id.ci), an
 * EditText (R.id.ox) and four TextViews (R.id.ov, R.id.ow, R.id.oy, R.id.tg). inflate builds the
 * tree, optionally attaches it and hands it to bind. bind walks the six lookups in declaration
 * order. It creates the binding only after every lookup succeeds, so an instance from bind has
 * every field set to a found view.
 */
package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.octool.slideshow.R;

public final class RenameDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundView;

  @NonNull
  public final TextView renameCancelButton;

  @NonNull
  public final TextView renameConfirmButton;

  @NonNull
  public final EditText renameEditText;

  @NonNull
  public final TextView renameErrorText;

  @NonNull
  public final TextView titleStr;

  public RenameDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundView, @NonNull TextView renameCancelButton,
      @NonNull TextView renameConfirmButton, @NonNull EditText renameEditText,
      @NonNull TextView renameErrorText, @NonNull TextView titleStr) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.renameCancelButton = renameCancelButton;
    this.renameConfirmButton = renameConfirmButton;
    this.renameEditText = renameEditText;
    this.renameErrorText = renameErrorText;
    this.titleStr = titleStr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root; the
    // parent only supplies layout params, and addView below does the actual attach when asked.
    View root = inflater.inflate(R.layout.ec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenameDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The nested ConstraintLayout is found by R.id.ci like any other child and is distinct from
      // rootView, which is cast separately at the return.
      ConstraintLayout backgroundView = ViewBindings.findChildViewById(rootView, R.id.ci);
      if (backgroundView == null) {
        id = R.id.ci;
        break missingId;
      }
      TextView renameCancelButton = ViewBindings.findChildViewById(rootView, R.id.ov);
      if (renameCancelButton == null) {
        id = R.id.ov;
        break missingId;
      }
      TextView renameConfirmButton = ViewBindings.findChildViewById(rootView, R.id.ow);
      if (renameConfirmButton == null) {
        id = R.id.ow;
        break missingId;
      }
      // A view under R.id.ox that is not an EditText fails here with a ClassCastException, not the
      // NullPointerException used for absent ids.
      EditText renameEditText = ViewBindings.findChildViewById(rootView, R.id.ox);
      if (renameEditText == null) {
        id = R.id.ox;
        break missingId;
      }
      TextView renameErrorText = ViewBindings.findChildViewById(rootView, R.id.oy);
      if (renameErrorText == null) {
        id = R.id.oy;
        break missingId;
      }
      TextView titleStr = ViewBindings.findChildViewById(rootView, R.id.tg);
      if (titleStr == null) {
        id = R.id.tg;
        break missingId;
      }
      return new RenameDialogBinding((ConstraintLayout) rootView, backgroundView, renameCancelButton,
          renameConfirmButton, renameEditText, renameErrorText, titleStr);
    }
    // If getResourceName cannot resolve the id, it throws its own exception instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
