/*
 * Binds a text-sticker editing layout with a ConstraintLayout root to seven children: buttons, a
 * CropVideoTimeView, a RecyclerView and a plain View. inflate creates the tree and passes its root
 * to bind. bind looks up each child by id in a fixed order and returns a complete binding, or
 * throws at the first id that is missing.
 */
package app.slideshow.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.slideshow.custom_view.CropVideoTimeView;
import com.octool.slideshow.R;

public final class TextStickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView addTextButton;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final ImageView confirmButton;

  @NonNull
  public final CropVideoTimeView cropTimeView;

  @NonNull
  public final RecyclerView stickerListView;

  /**
   * Typed only as View, so callers get nothing beyond View methods without a cast.
   */
  @NonNull
  public final View toMyVideoView;

  /**
   * Parameter names such as buttonPlayAndPauseInText differ from the fields they fill, such as
   * playPauseButton. The three ImageViews are matched by position only, so bind must pass them in
   * this order.
   */
  public TextStickerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonAddText,
      @NonNull ImageView buttonPlayAndPauseInText, @NonNull ImageView cancelAddTextSticker,
      @NonNull ImageView confirmAddText, @NonNull CropVideoTimeView cropTimeViewInText,
      @NonNull RecyclerView textStickerAddedListView, @NonNull View toMyVideo) {
    this.root = rootView;
    this.addTextButton = buttonAddText;
    this.playPauseButton = buttonPlayAndPauseInText;
    this.cancelButton = cancelAddTextSticker;
    this.confirmButton = confirmAddText;
    this.cropTimeView = cropTimeViewInText;
    this.stickerListView = textStickerAddedListView;
    this.toMyVideoView = toMyVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so attaching the root and giving it layout params is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; when attachToParent is true it is used for addView
    // and so must be non-null.
    View root = inflater.inflate(R.layout.ch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextStickerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Worked case: if R.id.ev is absent, the lookups for R.id.db, R.id.de, R.id.dl and R.id.ej
      // pass, id stays at R.id.ev, and R.id.su and R.id.ti are never searched.
      id = R.id.db;
      TextView addTextButton = ViewBindings.findChildViewById(rootView, id);
      if (addTextButton == null) {
        break missingId;
      }

      id = R.id.de;
      ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.dl;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ej;
      ImageView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.ev;
      // If the view under this id is not a CropVideoTimeView, the generic lookup throws
      // ClassCastException at this assignment instead of returning null.
      CropVideoTimeView cropTimeView = ViewBindings.findChildViewById(rootView, id);
      if (cropTimeView == null) {
        break missingId;
      }

      id = R.id.su;
      RecyclerView stickerListView = ViewBindings.findChildViewById(rootView, id);
      if (stickerListView == null) {
        break missingId;
      }

      id = R.id.ti;
      View toMyVideoView = ViewBindings.findChildViewById(rootView, id);
      if (toMyVideoView == null) {
        break missingId;
      }

      // The three ImageViews share a type, so their order here alone decides which field each
      // fills; the root cast fails if the root is not a ConstraintLayout.
      return new TextStickerBinding((ConstraintLayout) rootView, addTextButton, playPauseButton,
          cancelButton, confirmButton, cropTimeView, stickerListView, toMyVideoView);
    }
    // Only a break reaches this point; getResourceName converts the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
