/*
 * Binds a sound-volume panel layout with a ConstraintLayout root to four icons, a name label and
 * two SeekBarWithText sliders. inflate inflates the tree and calls bind on its root. bind finds
 * each child by id in a fixed order and either returns a binding with all seven children or
 * throws, naming the first id it could not find.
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

import com.app.slideshow.custom_view.SeekBarWithText;
import com.octool.slideshow.R;

public final class SoundVolumeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView headPhoneIcon;

  @NonNull
  public final ImageView musicIcon;

  @NonNull
  public final ImageView videoVolumeIcon;

  @NonNull
  public final SeekBarWithText musicVolumeSeekBar;

  @NonNull
  public final TextView soundNameLabel;

  @NonNull
  public final SeekBarWithText videoVolumeSeekBar;

  /**
   * Constructor parameters such as icDelete map to fields with other names, such as deleteIcon.
   * The four ImageViews and the two sliders share types, so bind must pass them in exactly this
   * order.
   */
  public SoundVolumeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icDelete,
      @NonNull ImageView icHeadPhone, @NonNull ImageView icMusic, @NonNull ImageView icVideoVolume,
      @NonNull SeekBarWithText musicVolumeSeekBar, @NonNull TextView soundNameLabel,
      @NonNull SeekBarWithText videoVolumeSeekBar) {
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
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SoundVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root, and it has no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below with addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundVolumeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Worked case: if R.id.na is missing, the four ImageView lookups succeed, the break fires
      // with id equal to R.id.na, and the exception names it without R.id.r2 or R.id.ux being
      // searched.
      id = R.id.jf;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.jh;
      ImageView headPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (headPhoneIcon == null) {
        break missingId;
      }

      id = R.id.jj;
      ImageView musicIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicIcon == null) {
        break missingId;
      }

      id = R.id.jt;
      ImageView videoVolumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoVolumeIcon == null) {
        break missingId;
      }

      id = R.id.na;
      // A view found under this id that is not a SeekBarWithText throws ClassCastException at this
      // assignment, before the null check runs.
      SeekBarWithText musicVolumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (musicVolumeSeekBar == null) {
        break missingId;
      }

      id = R.id.r2;
      TextView soundNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (soundNameLabel == null) {
        break missingId;
      }

      id = R.id.ux;
      SeekBarWithText videoVolumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (videoVolumeSeekBar == null) {
        break missingId;
      }

      // musicVolumeSeekBar and videoVolumeSeekBar share a type, so swapping them here would still
      // compile; the root cast throws if the root is not a ConstraintLayout.
      return new SoundVolumeBinding((ConstraintLayout) rootView, deleteIcon, headPhoneIcon,
          musicIcon, videoVolumeIcon, musicVolumeSeekBar, soundNameLabel, videoVolumeSeekBar);
    }
    // Only a break reaches here; getResourceName gives the readable name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
