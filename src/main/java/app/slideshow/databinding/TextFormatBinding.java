/*
 * Binds R.layout.cl, a ConstraintLayout root holding nine ImageViews, to one public field each:
 * three found by R.id.jq, R.id.jr and R.id.js, and six by R.id.sv through R.id.sz and R.id.t0.
 * inflate creates the tree, optionally attaches it and passes the root to bind. bind resolves the
 * nine children strictly in that order and builds the binding only when all are present. The first
 * absent id ends the search and is reported by name.
 */
package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.octool.slideshow.R;

public final class TextFormatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icTextAlignCenter;

  @NonNull
  public final ImageView icTextAlignLeft;

  @NonNull
  public final ImageView icTextAlignRight;

  @NonNull
  public final ImageView textStyleBold;

  @NonNull
  public final ImageView textStyleBoldItalic;

  @NonNull
  public final ImageView textStyleItalic;

  @NonNull
  public final ImageView textStyleRegular;

  @NonNull
  public final ImageView textStyleStrike;

  @NonNull
  public final ImageView textStyleUnderline;

  public TextFormatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icTextAlignCenter, @NonNull ImageView icTextAlignLeft,
      @NonNull ImageView icTextAlignRight, @NonNull ImageView textStyleBold,
      @NonNull ImageView textStyleBoldItalic, @NonNull ImageView textStyleItalic,
      @NonNull ImageView textStyleRegular, @NonNull ImageView textStyleStrike,
      @NonNull ImageView textStyleUnderline) {
    this.rootView = rootView;
    this.icTextAlignCenter = icTextAlignCenter;
    this.icTextAlignLeft = icTextAlignLeft;
    this.icTextAlignRight = icTextAlignRight;
    this.textStyleBold = textStyleBold;
    this.textStyleBoldItalic = textStyleBoldItalic;
    this.textStyleItalic = textStyleItalic;
    this.textStyleRegular = textStyleRegular;
    this.textStyleStrike = textStyleStrike;
    this.textStyleUnderline = textStyleUnderline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and false: the root is neither
    // attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cl, parent, false);
    // The flag is checked after inflating; true with a null parent throws when addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFormatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run top to bottom; if the layout lacks both R.id.jq and R.id.t0, the message names
      // only R.id.jq because the break skips every later lookup.
      ImageView icTextAlignCenter = ViewBindings.findChildViewById(rootView, R.id.jq);
      if (icTextAlignCenter == null) {
        id = R.id.jq;
        break missingId;
      }
      ImageView icTextAlignLeft = ViewBindings.findChildViewById(rootView, R.id.jr);
      if (icTextAlignLeft == null) {
        id = R.id.jr;
        break missingId;
      }
      ImageView icTextAlignRight = ViewBindings.findChildViewById(rootView, R.id.js);
      if (icTextAlignRight == null) {
        id = R.id.js;
        break missingId;
      }
      ImageView textStyleBold = ViewBindings.findChildViewById(rootView, R.id.sv);
      if (textStyleBold == null) {
        id = R.id.sv;
        break missingId;
      }
      ImageView textStyleBoldItalic = ViewBindings.findChildViewById(rootView, R.id.sw);
      if (textStyleBoldItalic == null) {
        id = R.id.sw;
        break missingId;
      }
      ImageView textStyleItalic = ViewBindings.findChildViewById(rootView, R.id.sx);
      if (textStyleItalic == null) {
        id = R.id.sx;
        break missingId;
      }
      ImageView textStyleRegular = ViewBindings.findChildViewById(rootView, R.id.sy);
      if (textStyleRegular == null) {
        id = R.id.sy;
        break missingId;
      }
      ImageView textStyleStrike = ViewBindings.findChildViewById(rootView, R.id.sz);
      if (textStyleStrike == null) {
        id = R.id.sz;
        break missingId;
      }
      ImageView textStyleUnderline = ViewBindings.findChildViewById(rootView, R.id.t0);
      if (textStyleUnderline == null) {
        id = R.id.t0;
        break missingId;
      }
      // All nine views passed to the constructor are non-null at this point, since each null
      // result leaves the block before reaching here; the root cast can still throw a
      // ClassCastException.
      return new TextFormatBinding((ConstraintLayout) rootView, icTextAlignCenter, icTextAlignLeft,
          icTextAlignRight, textStyleBold, textStyleBoldItalic, textStyleItalic, textStyleRegular,
          textStyleStrike, textStyleUnderline);
    }
    // id is definitely assigned here because every break out of the block sets it first, which is
    // why it can be declared without an initial value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
