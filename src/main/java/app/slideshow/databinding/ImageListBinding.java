/*
 * Wraps a layout holding two RecyclerViews and a TextView under a ConstraintLayout root. The
 * static inflate overloads create the views and route them through bind. bind finds the three
 * children by id, stops at the first one missing and reports it by resource name, so a returned
 * binding has every field set.
 */
package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.octool.slideshow.R;

public final class ImageListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final RecyclerView lookupList;

  @NonNull
  public final TextView textNumberImage;

  /**
   * Parameter names differ from the field names they fill. The order imageListView,
   * lookupListView, numberImageLabel matches the order in which bind passes them.
   */
  public ImageListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView imageListView,
      @NonNull RecyclerView lookupListView, @NonNull TextView numberImageLabel) {
    this.rootView = rootView;
    this.imageList = imageListView;
    this.lookupList = lookupListView;
    this.textNumberImage = numberImageLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the view is not attached here, so the addView
    // below is the one place it joins the parent.
    View root = inflater.inflate(R.layout.cf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageListBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return and reaches the throw, with id set to the
    // lookup that failed.
    missingId: {
      id = R.id.k5;
      RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.ld;
      RecyclerView lookupList = ViewBindings.findChildViewById(rootView, id);
      if (lookupList == null) {
        break missingId;
      }

      id = R.id.nx;
      TextView textNumberImage = ViewBindings.findChildViewById(rootView, id);
      if (textNumberImage == null) {
        break missingId;
      }

      return new ImageListBinding((ConstraintLayout) rootView, imageList, lookupList,
          textNumberImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
