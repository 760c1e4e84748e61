package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.slideshow.custom_view.SeekBarWithText;
import com.octool.slideshow.R;

/**
 * Binding for a layout with four icons, two SeekBarWithText controls and a label, all of them
 * required.
 */
public final class SoundVolumeBinding implements j5.c_2 {
  @h.o0_2
  public final ConstraintLayout root;

  @h.o0_2
  public final ImageView deleteIcon;

  @h.o0_2
  public final ImageView headPhoneIcon;

  @h.o0_2
  public final ImageView musicIcon;

  @h.o0_2
  public final ImageView videoVolumeIcon;

  @h.o0_2
  public final SeekBarWithText musicVolumeSeekBar;

  @h.o0_2
  public final TextView soundNameLabel;

  @h.o0_2
  public final SeekBarWithText videoVolumeSeekBar;

  /**
   * Fields are filled by position. The four ImageView parameters sit side by side, so swapping two
   * of them still compiles, and bind must pass them in this order.
   */
  public SoundVolumeBinding(@h.o0_2 ConstraintLayout rootView, @h.o0_2 ImageView icDelete,
      @h.o0_2 ImageView icHeadPhone, @h.o0_2 ImageView icMusic, @h.o0_2 ImageView icVideoVolume,
      @h.o0_2 SeekBarWithText musicVolumeSeekBar, @h.o0_2 TextView soundNameLabel,
      @h.o0_2 SeekBarWithText videoVolumeSeekBar) {
    this.root = rootView;
    this.deleteIcon = icDelete;
    this.headPhoneIcon = icHeadPhone;
    this.musicIcon = icMusic;
    this.videoVolumeIcon = icVideoVolume;
    this.musicVolumeSeekBar = musicVolumeSeekBar;
    this.soundNameLabel = soundNameLabel;
    this.videoVolumeSeekBar = videoVolumeSeekBar;
  }

  @Override
  @h.o0_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @h.o0_2
  public static SoundVolumeBinding inflate(@h.o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @h.o0_2
  public static SoundVolumeBinding inflate(@h.o0_2 LayoutInflater inflater,
      @h.q0_2 ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here. The view is added below so that the inflated root,
    // not parent, reaches bind.
    View root = inflater.inflate(R.layout.cg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @h.o0_2
  public static SoundVolumeBinding bind(@h.o0_2 View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.ViewId.jf;
      // A null here stops the lookup before the seek bars are checked, and the exception reports
      // only this id.
      ImageView deleteIcon = j5.d_2.a(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.ViewId.jh;
      ImageView headPhoneIcon = j5.d_2.a(rootView, id);
      if (headPhoneIcon == null) {
        break missingId;
      }

      id = R.ViewId.jj;
      ImageView musicIcon = j5.d_2.a(rootView, id);
      if (musicIcon == null) {
        break missingId;
      }

      id = R.ViewId.jt;
      ImageView videoVolumeIcon = j5.d_2.a(rootView, id);
      if (videoVolumeIcon == null) {
        break missingId;
      }

      id = R.ViewId.na;
      SeekBarWithText musicVolumeSeekBar = j5.d_2.a(rootView, id);
      if (musicVolumeSeekBar == null) {
        break missingId;
      }

      id = R.ViewId.r2;
      TextView soundNameLabel = j5.d_2.a(rootView, id);
      if (soundNameLabel == null) {
        break missingId;
      }

      id = R.ViewId.ux;
      SeekBarWithText videoVolumeSeekBar = j5.d_2.a(rootView, id);
      if (videoVolumeSeekBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to stay a ConstraintLayout.
      return new SoundVolumeBinding((ConstraintLayout) rootView, deleteIcon, headPhoneIcon,
          musicIcon, videoVolumeIcon, musicVolumeSeekBar, soundNameLabel, videoVolumeSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
