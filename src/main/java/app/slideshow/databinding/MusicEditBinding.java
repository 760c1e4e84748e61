/*
 * Gathers the eight required child views of the music-editing layout, among them custom slider and
 * ripple text views, into final fields so callers can reach them directly. inflate builds the tree
 * from the layout resource, optionally adds it to a parent, and passes the root to bind. bind
 * looks each child up by id in a fixed order and returns a binding only when every one is present.
 * Any absent child causes a NullPointerException naming the first missing id, so a partly filled
 * binding is never returned.
 */
package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.slideshow.custom_view.ControlSliderStartEnd;
import com.app.slideshow.custom_view.RippleTextView;
import com.octool.slideshow.R;

public final class MusicEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ControlSliderStartEnd audioControllerEdit;

  @NonNull
  public final RippleTextView buttonUseMusic;

  /**
   * This is found by id under the root, not the root itself, so it and rootView are separate
   * layouts.
   */
  @NonNull
  public final ConstraintLayout editMusicToolsArea;

  @NonNull
  public final ImageView icPlayAndPause;

  @NonNull
  public final ImageView iconMusic;

  @NonNull
  public final TextView musicDurationLabel;

  @NonNull
  public final ConstraintLayout musicInfoArea;

  @NonNull
  public final TextView musicNameLabel;

  public MusicEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ControlSliderStartEnd audioControllerEdit, @NonNull RippleTextView buttonUseMusic,
      @NonNull ConstraintLayout editMusicToolsArea, @NonNull ImageView icPlayAndPause,
      @NonNull ImageView iconMusic, @NonNull TextView musicDurationLabel,
      @NonNull ConstraintLayout musicInfoArea, @NonNull TextView musicNameLabel) {
    this.rootView = rootView;
    this.audioControllerEdit = audioControllerEdit;
    this.buttonUseMusic = buttonUseMusic;
    this.editMusicToolsArea = editMusicToolsArea;
    this.icPlayAndPause = icPlayAndPause;
    this.iconMusic = iconMusic;
    this.musicDurationLabel = musicDurationLabel;
    this.musicInfoArea = musicInfoArea;
    this.musicNameLabel = musicNameLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.c9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicEditBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.cc;
      // findChildViewById is generic, so the result is assigned straight to the custom slider
      // type. If the view under this id is of another class, the assignment throws
      // ClassCastException instead of breaking to the missing-id error.
      ControlSliderStartEnd audioControllerEdit = ViewBindings.findChildViewById(rootView, id);
      if (audioControllerEdit == null) {
        break missingId;
      }

      id = R.id.di;
      RippleTextView buttonUseMusic = ViewBindings.findChildViewById(rootView, id);
      if (buttonUseMusic == null) {
        break missingId;
      }

      id = R.id.g7;
      ConstraintLayout editMusicToolsArea = ViewBindings.findChildViewById(rootView, id);
      if (editMusicToolsArea == null) {
        break missingId;
      }

      id = R.id.jn;
      ImageView icPlayAndPause = ViewBindings.findChildViewById(rootView, id);
      if (icPlayAndPause == null) {
        break missingId;
      }

      id = R.id.jw;
      ImageView iconMusic = ViewBindings.findChildViewById(rootView, id);
      if (iconMusic == null) {
        break missingId;
      }

      id = R.id.n6;
      TextView musicDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (musicDurationLabel == null) {
        break missingId;
      }

      id = R.id.n7;
      ConstraintLayout musicInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (musicInfoArea == null) {
        break missingId;
      }

      id = R.id.n9;
      TextView musicNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (musicNameLabel == null) {
        break missingId;
      }

      // The root cast comes last, after all eight lookups, so a wrong root type only surfaces once
      // every child has been found.
      return new MusicEditBinding((ConstraintLayout) rootView, audioControllerEdit, buttonUseMusic,
          editMusicToolsArea, icPlayAndPause, iconMusic, musicDurationLabel, musicInfoArea,
          musicNameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
