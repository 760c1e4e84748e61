package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.octool.slideshow.R;

/**
 * Unlike the other bindings shown, the root is a LinearLayout, so getRoot, the constructor and
 * bind's cast all use that type.
 */
public final class AllMediaBinding implements j5.c_2 {
  @h.o0_2
  public final LinearLayout root;

  @h.o0_2
  public final RecyclerView allMediaListView;

  public AllMediaBinding(@h.o0_2 LinearLayout rootView, @h.o0_2 RecyclerView allMediaListView) {
    this.root = rootView;
    this.allMediaListView = allMediaListView;
  }

  @Override
  @h.o0_2
  public LinearLayout getRoot() {
    return root;
  }

  @h.o0_2
  public static AllMediaBinding inflate(@h.o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @h.o0_2
  public static AllMediaBinding inflate(@h.o0_2 LayoutInflater inflater,
      @h.q0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @h.o0_2
  public static AllMediaBinding bind(@h.o0_2 View rootView) {
    // A single lookup, so a failure always reports the list's id.
    int id;
    missingId: {
      id = R.ViewId.bx;
      RecyclerView allMediaListView = j5.d_2.a(rootView, id);
      if (allMediaListView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is changed to anything other than a
      // LinearLayout.
      return new AllMediaBinding((LinearLayout) rootView, allMediaListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
