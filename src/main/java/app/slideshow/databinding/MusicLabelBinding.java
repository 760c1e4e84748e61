package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.octool.slideshow.R;

/**
 * Smallest binding here: the root and one TextView, both required.
 */
public final class MusicLabelBinding implements j5.c_2 {
  @h.o0_2
  public final ConstraintLayout root;

  @h.o0_2
  public final TextView musicLabel;

  public MusicLabelBinding(@h.o0_2 ConstraintLayout rootView, @h.o0_2 TextView tvMusic) {
    this.root = rootView;
    this.musicLabel = tvMusic;
  }

  @Override
  @h.o0_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @h.o0_2
  public static MusicLabelBinding inflate(@h.o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @h.o0_2
  public static MusicLabelBinding inflate(@h.o0_2 LayoutInflater inflater,
      @h.q0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.b2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @h.o0_2
  public static MusicLabelBinding bind(@h.o0_2 View rootView) {
    // With a single lookup, id holds only one value when the block is left, so the error always
    // names the label's id.
    int id;
    missingId: {
      id = R.ViewId.ua;
      TextView musicLabel = j5.d_2.a(rootView, id);
      if (musicLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new MusicLabelBinding((ConstraintLayout) rootView, musicLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
