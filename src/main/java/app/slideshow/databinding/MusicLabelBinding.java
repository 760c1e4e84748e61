/*
 * Binds a layout whose ConstraintLayout root contains one TextView, exposed as musicLabel. inflate
 * creates the tree and passes the root to bind. bind looks the text view up by id and either
 * builds the binding or throws, naming the missing id.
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

import com.octool.slideshow.R;

public final class MusicLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView musicLabel;

  /**
   * The parameter is named tvMusic but is stored as musicLabel; arguments are matched by position
   * only.
   */
  public MusicLabelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMusic) {
    this.root = rootView;
    this.musicLabel = tvMusic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MusicLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching is done below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.b2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicLabelBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets the single failed lookup jump past the return straight to the throw,
    // with id still set to the id that was searched.
    missingId: {
      id = R.id.ua;
      TextView musicLabel = ViewBindings.findChildViewById(rootView, id);
      if (musicLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the view passed in is not a ConstraintLayout.
      return new MusicLabelBinding((ConstraintLayout) rootView, musicLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
