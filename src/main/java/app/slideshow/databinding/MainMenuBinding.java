/*
 * Gives typed access to the twelve child views of a menu screen layout whose root is a
 * ConstraintLayout. Both inflate overloads build the tree and pass it to bind. bind looks up each
 * child by a fixed id in a fixed sequence, then either returns a fully filled binding or throws
 * naming the first id not found. Every field is final and set once, so a binding keeps pointing at
 * the views it was built from, and reinflated views need a new bind call.
 */
package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.octool.slideshow.R;

public final class MainMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView downImage;

  @NonNull
  public final TextView exportVideoButton;

  /**
   * Declared as plain View rather than a widget type, so only View methods are available on it
   * without a cast; imgIcBack is a separate ImageView.
   */
  @NonNull
  public final View icBack;

  @NonNull
  public final ImageView imgIcBack;

  @NonNull
  public final TextView languageConfirmButton;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final LinearLayout selectFolder;

  @NonNull
  public final ImageView selectedButton;

  @NonNull
  public final ImageView settingButton;

  @NonNull
  public final TextView shareHomeButton;

  @NonNull
  public final TextView tvFolderName;

  /**
   * Thirteen parameters in the same order as the fields. bind passes them by position, so
   * reordering them here means reordering the call in bind too.
   */
  public MainMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView deleteButton,
      @NonNull ImageView downImage, @NonNull TextView exportVideoButton, @NonNull View icBack,
      @NonNull ImageView imgIcBack, @NonNull TextView languageConfirmButton,
      @NonNull TextView screenTitle, @NonNull LinearLayout selectFolder,
      @NonNull ImageView selectedButton, @NonNull ImageView settingButton,
      @NonNull TextView shareHomeButton, @NonNull TextView tvFolderName) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.downImage = downImage;
    this.exportVideoButton = exportVideoButton;
    this.icBack = icBack;
    this.imgIcBack = imgIcBack;
    this.languageConfirmButton = languageConfirmButton;
    this.screenTitle = screenTitle;
    this.selectFolder = selectFolder;
    this.selectedButton = selectedButton;
    this.settingButton = settingButton;
    this.shareHomeButton = shareHomeButton;
    this.tvFolderName = tvFolderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards keeps parent-derived layout params
    // while this method decides about attaching. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuBinding bind(@NonNull View rootView) {
    int id;
    // The twelve lookups run in order, and each sets id before searching, so the throw below
    // reports exactly the lookup that failed. For example, a layout missing both screenTitle and
    // settingButton reports only screenTitle's id, because that lookup comes first.
    missingId: {
      id = R.id.f7;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.fm;
      ImageView downImage = ViewBindings.findChildViewById(rootView, id);
      if (downImage == null) {
        break missingId;
      }

      id = R.id.hz;
      TextView exportVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (exportVideoButton == null) {
        break missingId;
      }

      id = R.id.jd;
      View icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ke;
      ImageView imgIcBack = ViewBindings.findChildViewById(rootView, id);
      if (imgIcBack == null) {
        break missingId;
      }

      id = R.id.ku;
      TextView languageConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (languageConfirmButton == null) {
        break missingId;
      }

      id = R.id.pp;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.q6;
      LinearLayout selectFolder = ViewBindings.findChildViewById(rootView, id);
      if (selectFolder == null) {
        break missingId;
      }

      id = R.id.q9;
      ImageView selectedButton = ViewBindings.findChildViewById(rootView, id);
      if (selectedButton == null) {
        break missingId;
      }

      id = R.id.qb;
      ImageView settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.qc;
      TextView shareHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (shareHomeButton == null) {
        break missingId;
      }

      // Uses the same id constant as FolderItemBinding's tvFolderName. Ids can repeat across
      // layouts because each lookup searches only within this rootView.
      id = R.id.u5;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      return new MainMenuBinding((ConstraintLayout) rootView, deleteButton, downImage,
          exportVideoButton, icBack, imgIcBack, languageConfirmButton, screenTitle, selectFolder,
          selectedButton, settingButton, shareHomeButton, tvFolderName);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
