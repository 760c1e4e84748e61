/*
 * Maps R.layout.by onto typed fields: two TextViews (R.id.dc, R.id.df), two ImageViews (R.id.k4,
 * R.id.ka) and a View (R.id.tp) inside a ConstraintLayout root. The no-parent inflate delegates to
 * the three-argument inflate, which inflates the tree, optionally attaches it and passes the root
 * to bind. bind resolves the five children one after another and returns a binding only when all
 * exist.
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

public final class FileMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonDelete;

  @NonNull
  public final TextView buttonRename;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final ImageView imageRename;

  @NonNull
  public final View topView;

  public FileMenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonDelete,
      @NonNull TextView buttonRename, @NonNull ImageView imageDelete,
      @NonNull ImageView imageRename, @NonNull View topView) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonRename = buttonRename;
    this.imageDelete = imageDelete;
    this.imageRename = imageRename;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params from the root element's layout
    // attributes, so whoever adds the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup is checked before the next, so a layout missing both R.id.dc and R.id.k4
      // reports R.id.dc.
      TextView buttonDelete = ViewBindings.findChildViewById(rootView, R.id.dc);
      if (buttonDelete == null) {
        id = R.id.dc;
        break missingId;
      }
      TextView buttonRename = ViewBindings.findChildViewById(rootView, R.id.df);
      if (buttonRename == null) {
        id = R.id.df;
        break missingId;
      }
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, R.id.k4);
      if (imageDelete == null) {
        id = R.id.k4;
        break missingId;
      }
      ImageView imageRename = ViewBindings.findChildViewById(rootView, R.id.ka);
      if (imageRename == null) {
        id = R.id.ka;
        break missingId;
      }
      View topView = ViewBindings.findChildViewById(rootView, R.id.tp);
      if (topView == null) {
        id = R.id.tp;
        break missingId;
      }
      return new FileMenuBinding((ConstraintLayout) rootView, buttonDelete, buttonRename,
          imageDelete, imageRename, topView);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
