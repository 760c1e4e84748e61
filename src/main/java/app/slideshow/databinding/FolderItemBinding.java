/*
 * Holds typed references to the views of one folder row: a RelativeLayout root with a frame, two
 * images and two text labels. Both inflate overloads build the view tree and hand it to bind. bind
 * looks up each child by id and builds the binding only when all five are found. A row that is
 * already inflated can go straight to bind, and the final fields keep the binding tied to the tree
 * it was built from.
 */
package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.octool.slideshow.R;

public final class FolderItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flFolder;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvFolderSize;

  public FolderItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flFolder,
      @NonNull ImageView ivImage, @NonNull ImageView ivSelect, @NonNull TextView tvFolderName,
      @NonNull TextView tvFolderSize) {
    this.rootView = rootView;
    this.flFolder = flFolder;
    this.ivImage = ivImage;
    this.ivSelect = ivSelect;
    this.tvFolderName = tvFolderName;
    this.tvFolderSize = tvFolderSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params from the parent
    // without attaching it. Attaching happens below only when asked, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.av, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break names the first view not found. For example, a
    // row lacking only ivSelect fails at the third lookup and reports that id.
    missingId: {
      id = R.id.flFolder;
      FrameLayout flFolder = ViewBindings.findChildViewById(rootView, id);
      if (flFolder == null) {
        break missingId;
      }

      id = R.id.kp;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.kq;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.u5;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.u_;
      TextView tvFolderSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderSize == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's top view is not a RelativeLayout.
      return new FolderItemBinding((RelativeLayout) rootView, flFolder, ivImage, ivSelect,
          tvFolderName, tvFolderSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
