/*
 * Holds the two child views of the colour swatch layout, found once by id so callers reach them as
 * fields. inflate builds the layout and passes the root to bind. bind checks that both views exist
 * and otherwise throws, naming the first missing id.
 */
package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.octool.slideshow.R;

/**
 * Binding for one swatch of the text colour palette (R.layout.color_item): the colour itself and
 * the ring that marks the selected one.
 */
public final class ColorItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View colorBackground;

  @NonNull
  public final View strokeInColor;

  public ColorItemBinding(@NonNull FrameLayout rootView, @NonNull View colorBackground,
      @NonNull View strokeInColor) {
    this.rootView = rootView;
    this.colorBackground = colorBackground;
    this.strokeInColor = strokeInColor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters and nothing is attached here; attachToParent
    // then adds the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out with id still set to the view it could
    // not find, so the single throw at the end reports that id.
    missingId: {
      id = R.id.color_item_background;
      View colorBackground = ViewBindings.findChildViewById(rootView, id);
      if (colorBackground == null) {
        break missingId;
      }

      id = R.id.color_item_stroke;
      View strokeInColor = ViewBindings.findChildViewById(rootView, id);
      if (strokeInColor == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with another root type fails here.
      return new ColorItemBinding((FrameLayout) rootView, colorBackground, strokeInColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
