package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.octool.slideshow.R;

/**
 * Binds a label and a list under a ConstraintLayout root. Both are required.
 */
public final class TextColorBinding implements j5.c_2 {
  @h.o0_2
  public final ConstraintLayout root;

  @h.o0_2
  public final TextView textColorLabel;

  @h.o0_2
  public final RecyclerView textColorListView;

  public TextColorBinding(@h.o0_2 ConstraintLayout rootView, @h.o0_2 TextView textColorLabel,
      @h.o0_2 RecyclerView textColorListView) {
    this.root = rootView;
    this.textColorLabel = textColorLabel;
    this.textColorListView = textColorListView;
  }

  @Override
  @h.o0_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @h.o0_2
  public static TextColorBinding inflate(@h.o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @h.o0_2
  public static TextColorBinding inflate(@h.o0_2 LayoutInflater inflater,
      @h.q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's root is returned. It is added to parent only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.cj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @h.o0_2
  public static TextColorBinding bind(@h.o0_2 View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.ViewId.sj;
      TextView textColorLabel = j5.d_2.a(rootView, id);
      if (textColorLabel == null) {
        break missingId;
      }

      // Reached only after the label was found, so a missing list is reported even when the label
      // exists.
      id = R.ViewId.sk;
      RecyclerView textColorListView = j5.d_2.a(rootView, id);
      if (textColorListView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new TextColorBinding((ConstraintLayout) rootView, textColorLabel, textColorListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
