/*
 * Binds R.layout.ck, a ConstraintLayout root that must contain a RecyclerView with id R.id.ij.
 * inflate creates the tree and passes it to bind, which finds that single child or throws a
 * NullPointerException carrying the id's resource name. bind can also be called on a view inflated
 * elsewhere.
 */
package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.octool.slideshow.R;

public final class FontsListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fontsListView;

  public FontsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fontsListView) {
    this.rootView = rootView;
    this.fontsListView = fontsListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the new root rather than the parent;
    // the attachToParent flag is honoured by the addView call after it.
    View root = inflater.inflate(R.layout.ck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The found view is assigned to RecyclerView without a type check, so a different view type
      // under R.id.ij fails with a ClassCastException at this line.
      RecyclerView fontsListView = ViewBindings.findChildViewById(rootView, R.id.ij);
      if (fontsListView == null) {
        id = R.id.ij;
        break missingId;
      }

      return new FontsListBinding((ConstraintLayout) rootView, fontsListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
