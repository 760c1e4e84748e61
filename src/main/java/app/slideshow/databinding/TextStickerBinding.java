package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.slideshow.custom_view.CropVideoTimeView;
import com.octool.slideshow.R;

/**
 * Binds the layout's root and seven children. Either every listed view exists or bind throws, so
 * no partial binding is ever returned.
 */
public final class TextStickerBinding implements j5.c_2 {
  @h.o0_2
  public final ConstraintLayout root;

  @h.o0_2
  public final TextView addTextButton;

  @h.o0_2
  public final ImageView playPauseButton;

  @h.o0_2
  public final ImageView cancelButton;

  @h.o0_2
  public final ImageView confirmButton;

  @h.o0_2
  public final CropVideoTimeView cropTimeView;

  @h.o0_2
  public final RecyclerView stickerListView;

  @h.o0_2
  public final View toMyVideoView;

  /**
   * Three ImageView parameters sit together, and swapping them still compiles. Argument order in
   * bind must match this list.
   */
  public TextStickerBinding(@h.o0_2 ConstraintLayout rootView, @h.o0_2 TextView buttonAddText,
      @h.o0_2 ImageView buttonPlayAndPauseInText, @h.o0_2 ImageView cancelAddTextSticker,
      @h.o0_2 ImageView confirmAddText, @h.o0_2 CropVideoTimeView cropTimeViewInText,
      @h.o0_2 RecyclerView textStickerAddedListView, @h.o0_2 View toMyVideo) {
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
  @h.o0_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @h.o0_2
  public static TextStickerBinding inflate(@h.o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @h.o0_2
  public static TextStickerBinding inflate(@h.o0_2 LayoutInflater inflater,
      @h.q0_2 ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, then added only when asked, so bind always gets the
    // layout's root.
    View root = inflater.inflate(R.layout.ch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @h.o0_2
  public static TextStickerBinding bind(@h.o0_2 View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.ViewId.db;
      TextView addTextButton = j5.d_2.a(rootView, id);
      if (addTextButton == null) {
        break missingId;
      }

      id = R.ViewId.de;
      ImageView playPauseButton = j5.d_2.a(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.ViewId.dl;
      ImageView cancelButton = j5.d_2.a(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.ViewId.ej;
      ImageView confirmButton = j5.d_2.a(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.ViewId.ev;
      CropVideoTimeView cropTimeView = j5.d_2.a(rootView, id);
      if (cropTimeView == null) {
        break missingId;
      }

      id = R.ViewId.su;
      RecyclerView stickerListView = j5.d_2.a(rootView, id);
      if (stickerListView == null) {
        break missingId;
      }

      id = R.ViewId.ti;
      View toMyVideoView = j5.d_2.a(rootView, id);
      if (toMyVideoView == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout, after all seven
      // lookups have succeeded.
      return new TextStickerBinding((ConstraintLayout) rootView, addTextButton, playPauseButton,
          cancelButton, confirmButton, cropTimeView, stickerListView, toMyVideoView);
    }
    // Every break comes after an assignment to id, which is why id can be read here. A new lookup
    // must set id before its own break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
