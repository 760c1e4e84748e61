/*
 * Binds an export-settings layout with a ConstraintLayout root to twelve typed child views: lists,
 * text views, an image view, two plain Views and a SwitchButton. inflate creates the tree and
 * defers to bind. bind resolves each child by id in a fixed order, then either returns a fully
 * populated binding or throws, naming the first id it could not find. Callers then use the public
 * final fields directly, and no view is looked up again after bind.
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

import com.app.slideshow.custom_view.SwitchButton;
import com.octool.slideshow.R;

public final class ExportSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView bitRareListView;

  @NonNull
  public final TextView bitRarePerSecondText;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView estimatedSize;

  @NonNull
  public final RecyclerView resolutionListView;

  @NonNull
  public final TextView saveSlideExport;

  @NonNull
  public final TextView saveSlideSaveDraft;

  @NonNull
  public final TextView turnOffWatermarkText;

  @NonNull
  public final TextView videoResolutionText;

  /**
   * Typed only as View, so callers needing anything beyond View methods must cast; it comes from
   * R.id.v9, a different id from the SwitchButton below.
   */
  @NonNull
  public final View watermarkSwitchButton;

  @NonNull
  public final SwitchButton watermarkSwitchView;

  /**
   * Stores the views exactly as given and checks none of them; only the bind path guarantees that
   * every argument was actually found.
   */
  public ExportSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView bitRareListView,
      @NonNull TextView bitRarePerSecondText, @NonNull View bottomView, @NonNull ImageView closeButton,
      @NonNull TextView estimatedSize, @NonNull RecyclerView resolutionListView,
      @NonNull TextView saveSlideExport, @NonNull TextView saveSlideSaveDraft,
      @NonNull TextView turnOffWatermarkText, @NonNull TextView videoResolutionText,
      @NonNull View watermarkSwitchButton, @NonNull SwitchButton watermarkSwitchView) {
    this.root = rootView;
    this.bitRareListView = bitRareListView;
    this.bitRarePerSecondText = bitRarePerSecondText;
    this.bottomView = bottomView;
    this.closeButton = closeButton;
    this.estimatedSize = estimatedSize;
    this.resolutionListView = resolutionListView;
    this.saveSlideExport = saveSlideExport;
    this.saveSlideSaveDraft = saveSlideSaveDraft;
    this.turnOffWatermarkText = turnOffWatermarkText;
    this.videoResolutionText = videoResolutionText;
    this.watermarkSwitchButton = watermarkSwitchButton;
    this.watermarkSwitchView = watermarkSwitchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExportSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; adding
    // it to a hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExportSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens below by hand, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExportSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Worked case: if the view for R.id.ee is absent, the checks for R.id.cr, R.id.cs and
      // R.id.cz pass, id is left at R.id.ee, and the exception names that resource; R.id.gh onward
      // are never searched.
      id = R.id.cr;
      // findChildViewById is generic, so a view found under this id but of another class fails
      // with ClassCastException at this assignment rather than with the NullPointerException
      // below.
      RecyclerView bitRareListView = ViewBindings.findChildViewById(rootView, id);
      if (bitRareListView == null) {
        break missingId;
      }

      id = R.id.cs;
      TextView bitRarePerSecondText = ViewBindings.findChildViewById(rootView, id);
      if (bitRarePerSecondText == null) {
        break missingId;
      }

      id = R.id.cz;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.ee;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.gh;
      TextView estimatedSize = ViewBindings.findChildViewById(rootView, id);
      if (estimatedSize == null) {
        break missingId;
      }

      id = R.id.p0;
      RecyclerView resolutionListView = ViewBindings.findChildViewById(rootView, id);
      if (resolutionListView == null) {
        break missingId;
      }

      id = R.id.pi;
      TextView saveSlideExport = ViewBindings.findChildViewById(rootView, id);
      if (saveSlideExport == null) {
        break missingId;
      }

      id = R.id.pj;
      TextView saveSlideSaveDraft = ViewBindings.findChildViewById(rootView, id);
      if (saveSlideSaveDraft == null) {
        break missingId;
      }

      id = R.id.u2;
      TextView turnOffWatermarkText = ViewBindings.findChildViewById(rootView, id);
      if (turnOffWatermarkText == null) {
        break missingId;
      }

      id = R.id.uw;
      TextView videoResolutionText = ViewBindings.findChildViewById(rootView, id);
      if (videoResolutionText == null) {
        break missingId;
      }

      id = R.id.v9;
      View watermarkSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (watermarkSwitchButton == null) {
        break missingId;
      }

      id = R.id.v_;
      SwitchButton watermarkSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (watermarkSwitchView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException, and only after all twelve lookups have succeeded.
      return new ExportSettingsBinding((ConstraintLayout) rootView, bitRareListView,
          bitRarePerSecondText, bottomView, closeButton, estimatedSize, resolutionListView,
          saveSlideExport, saveSlideSaveDraft, turnOffWatermarkText, videoResolutionText,
          watermarkSwitchButton, watermarkSwitchView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
