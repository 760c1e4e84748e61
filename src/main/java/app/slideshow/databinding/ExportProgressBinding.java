/*
 * Holds typed references to the views of one inflated export-progress layout, so callers reach
 * them without repeated lookups. The two inflate methods build the view tree from the layout
 * resource and hand its root to bind. bind resolves each required child by id and either returns a
 * fully filled binding or throws, naming the first id it could not find. bind can also be called
 * directly on a view tree inflated elsewhere, and every field is final and set once in the
 * constructor.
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

public final class ExportProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView art;

  @NonNull
  public final TextView cancelButton;

  /**
   * This is not a child lookup: bind passes the root itself here, so this field and rootView
   * always refer to the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout mainContentInProgress;

  @NonNull
  public final TextView noticeLabel;

  @NonNull
  public final TextView progressLabel;

  public ExportProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView art,
      @NonNull TextView cancelButton, @NonNull ConstraintLayout mainContentInProgress,
      @NonNull TextView noticeLabel, @NonNull TextView progressLabel) {
    this.rootView = rootView;
    this.art = art;
    this.cancelButton = cancelButton;
    this.mainContentInProgress = mainContentInProgress;
    this.noticeLabel = noticeLabel;
    this.progressLabel = progressLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExportProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExportProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so a non-null parent only supplies
    // layout parameters here. Attaching happens on the next line, and bind therefore still
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.aq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExportProgressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.c9;
      ImageView art = ViewBindings.findChildViewById(rootView, id);
      if (art == null) {
        break missingId;
      }

      id = R.id.dm;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout. The art
      // and cancelButton lookups run before it, so a missing one of those is reported first.
      ConstraintLayout mainContentInProgress = (ConstraintLayout) rootView;

      id = R.id.nt;
      TextView noticeLabel = ViewBindings.findChildViewById(rootView, id);
      if (noticeLabel == null) {
        break missingId;
      }

      id = R.id.oo;
      TextView progressLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      return new ExportProgressBinding(mainContentInProgress, art, cancelButton,
          mainContentInProgress, noticeLabel, progressLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
