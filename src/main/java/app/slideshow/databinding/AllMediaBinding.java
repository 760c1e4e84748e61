/*
 * Wraps an inflated layout whose LinearLayout root holds one RecyclerView, and gives typed access
 * to both. Both inflate overloads build the view tree and pass its root to bind. bind looks up the
 * list by id and throws if it is absent, so an instance made by inflate or bind holds both views.
 */
package app.slideshow.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.octool.slideshow.R;

public final class AllMediaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView allMediaListView;

  public AllMediaBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView allMediaListView) {
    this.root = rootView;
    this.allMediaListView = allMediaListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AllMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere; the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done by hand below, so the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllMediaBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and reaching the
    // shared throw with id still holding the id that was not found.
    missingId: {
      id = R.id.bx;
      RecyclerView allMediaListView = ViewBindings.findChildViewById(rootView, id);
      if (allMediaListView == null) {
        break missingId;
      }

      return new AllMediaBinding((LinearLayout) rootView, allMediaListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
