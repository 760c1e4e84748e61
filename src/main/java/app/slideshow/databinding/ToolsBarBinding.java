/*
 * Binds a toolbar layout with a LinearLayout root, four ImageView icons, three nested
 * LinearLayouts and a divider View. inflate creates the views and calls bind. bind checks the
 * eight children one id at a time, in the order the constructor expects them, and throws on the
 * first one not found, naming it by resource name. Holding the root and its children in final
 * fields lets callers reach any of them without repeated lookups.
 */
package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.octool.slideshow.R;

public final class ToolsBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icColor;

  @NonNull
  public final ImageView icFonts;

  @NonNull
  public final ImageView icKeyboard;

  @NonNull
  public final ImageView icStyle;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final LinearLayout toolsDetails;

  @NonNull
  public final LinearLayout topBar;

  /**
   * Plain View type, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Arguments are stored in declaration order without checks; only bind guarantees that none is
   * null.
   */
  public ToolsBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView icColor,
      @NonNull ImageView icFonts, @NonNull ImageView icKeyboard, @NonNull ImageView icStyle,
      @NonNull LinearLayout textContainer, @NonNull LinearLayout toolsDetails,
      @NonNull LinearLayout topBar, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.icColor = icColor;
    this.icFonts = icFonts;
    this.icKeyboard = icKeyboard;
    this.icStyle = icStyle;
    this.textContainer = textContainer;
    this.toolsDetails = toolsDetails;
    this.topBar = topBar;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with false gives the root layout params generated by the
    // parent without attaching it. Attaching is left to the branch below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.cd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsBarBinding bind(@NonNull View rootView) {
    int id;
    // The block ends with a return, so control falls out of it only through a break; id then holds
    // the id of the view that was not found.
    missingId: {
      id = R.id.je;
      ImageView icColor = ViewBindings.findChildViewById(rootView, id);
      if (icColor == null) {
        break missingId;
      }

      id = R.id.jg;
      ImageView icFonts = ViewBindings.findChildViewById(rootView, id);
      if (icFonts == null) {
        break missingId;
      }

      id = R.id.ji;
      ImageView icKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (icKeyboard == null) {
        break missingId;
      }

      id = R.id.jp;
      ImageView icStyle = ViewBindings.findChildViewById(rootView, id);
      if (icStyle == null) {
        break missingId;
      }

      id = R.id.sl;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.tl;
      LinearLayout toolsDetails = ViewBindings.findChildViewById(rootView, id);
      if (toolsDetails == null) {
        break missingId;
      }

      id = R.id.tn;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tp;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast assumes the top of the layout is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ToolsBarBinding((LinearLayout) rootView, icColor, icFonts, icKeyboard, icStyle,
          textContainer, toolsDetails, topBar, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
