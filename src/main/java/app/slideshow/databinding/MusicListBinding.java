/*
 * Binds the music-list layout, whose only required child is a RecyclerView, to a ConstraintLayout
 * root. inflate builds the tree and calls bind, which looks the list up by id and either wraps
 * both views or throws naming the missing id.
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

public final class MusicListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView musicListView;

  public MusicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView musicListView) {
    this.rootView = rootView;
    this.musicListView = musicListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here, because attachToRoot is false. Adding
    // the root to it is a separate step and needs a non-null parent.
    View root = inflater.inflate(R.layout.ar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.n8;
      RecyclerView musicListView = ViewBindings.findChildViewById(rootView, id);
      if (musicListView == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if bind is given a view that is not a
      // ConstraintLayout.
      return new MusicListBinding((ConstraintLayout) rootView, musicListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
