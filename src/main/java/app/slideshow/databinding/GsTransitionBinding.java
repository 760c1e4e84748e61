/*
 * Binds R.layout.bu, whose root is a FrameLayout rather than a ConstraintLayout, to a RecyclerView
 * field found by R.id.j1. The inflate overloads create the tree and defer to bind. bind returns
 * the binding when the child exists and otherwise throws a NullPointerException with that id's
 * resource name.
 */
package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.octool.slideshow.R;

public final class GsTransitionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView gsTransitionListView;

  public GsTransitionBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView gsTransitionListView) {
    this.rootView = rootView;
    this.gsTransitionListView = gsTransitionListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GsTransitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GsTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GsTransitionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RecyclerView gsTransitionListView = ViewBindings.findChildViewById(rootView, R.id.j1);
      if (gsTransitionListView == null) {
        id = R.id.j1;
        break missingId;
      }

      // The root is cast to FrameLayout, so bind must receive the root of this layout; passing any
      // other container type throws a ClassCastException even when R.id.j1 is found.
      return new GsTransitionBinding((FrameLayout) rootView, gsTransitionListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
