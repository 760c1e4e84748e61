/*
 * Binds a layout whose ConstraintLayout root holds a label TextView and a RecyclerView, exposed as
 * textColorLabel and textColorListView. inflate builds the tree and calls bind. bind looks up both
 * children by id and either returns the binding or throws, naming the first id it could not find.
 */
package app.slideshow.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.octool.slideshow.R;

public final class TextColorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textColorLabel;

  @NonNull
  public final RecyclerView textColorListView;

  public TextColorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textColorLabel,
      @NonNull RecyclerView textColorListView) {
    this.root = rootView;
    this.textColorLabel = textColorLabel;
    this.textColorListView = textColorListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only and is attached to by hand below, so
    // attachToParent true with a null parent fails.
    View root = inflater.inflate(R.layout.cj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextColorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // With two lookups, a missing R.id.sj stops bind before R.id.sk is searched, so a layout
      // lacking both reports only R.id.sj.
      id = R.id.sj;
      TextView textColorLabel = ViewBindings.findChildViewById(rootView, id);
      if (textColorLabel == null) {
        break missingId;
      }

      id = R.id.sk;
      RecyclerView textColorListView = ViewBindings.findChildViewById(rootView, id);
      if (textColorListView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when both children
      // were found.
      return new TextColorBinding((ConstraintLayout) rootView, textColorLabel, textColorListView);
    }
    // Reached only through a break; the id left by the failed step is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
