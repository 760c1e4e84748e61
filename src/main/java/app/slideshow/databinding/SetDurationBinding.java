/*
 * Binds a duration-editing layout: a ConstraintLayout root holding a custom seek bar, a
 * RecyclerView and two labels. The inflate overloads produce the view tree and pass it to bind.
 * bind resolves the four children by id in a set order and throws naming the first one it cannot
 * find, so a returned binding never has a missing view.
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

import com.app.slideshow.custom_view.SetDurationSeekBar;
import com.octool.slideshow.R;

public final class SetDurationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as SetDurationSeekBar, so the view with this id must be that class or a subclass, or the
   * lookup in bind throws ClassCastException.
   */
  @NonNull
  public final SetDurationSeekBar changeDurationSeekBar;

  @NonNull
  public final RecyclerView durationImageList;

  @NonNull
  public final TextView setDurationTitleLabel;

  @NonNull
  public final TextView totalDurationLabel;

  /**
   * durationImageListView fills the durationImageList field; the other parameters match their
   * fields by name.
   */
  public SetDurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull SetDurationSeekBar changeDurationSeekBar, @NonNull RecyclerView durationImageListView,
      @NonNull TextView setDurationTitleLabel, @NonNull TextView totalDurationLabel) {
    this.rootView = rootView;
    this.changeDurationSeekBar = changeDurationSeekBar;
    this.durationImageList = durationImageListView;
    this.setDurationTitleLabel = setDurationTitleLabel;
    this.totalDurationLabel = totalDurationLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root is detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The check below attaches only on request
    // and then requires a non-null parent.
    View root = inflater.inflate(R.layout.ce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetDurationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dz;
      SetDurationSeekBar changeDurationSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (changeDurationSeekBar == null) {
        break missingId;
      }

      id = R.id.g0;
      RecyclerView durationImageList = ViewBindings.findChildViewById(rootView, id);
      if (durationImageList == null) {
        break missingId;
      }

      id = R.id.qa;
      TextView setDurationTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (setDurationTitleLabel == null) {
        break missingId;
      }

      id = R.id.tq;
      TextView totalDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalDurationLabel == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root cast fails if the layout's top view
      // is not a ConstraintLayout.
      return new SetDurationBinding((ConstraintLayout) rootView, changeDurationSeekBar,
          durationImageList, setDurationTitleLabel, totalDurationLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
