package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.slideshow.custom_view.SwitchButton;
import com.octool.slideshow.R;

/**
 * Holds the root and every required child of the layout inflated below, found once in bind so
 * callers read fields instead of searching the view tree again.
 */
public final class ExportSettingsBinding implements j5.c_2 {
  @h.o0_2
  public final ConstraintLayout root;

  @h.o0_2
  public final RecyclerView bitRareListView;

  @h.o0_2
  public final TextView bitRarePerSecondText;

  @h.o0_2
  public final View bottomView;

  @h.o0_2
  public final ImageView closeButton;

  @h.o0_2
  public final TextView estimatedSize;

  @h.o0_2
  public final RecyclerView resolutionListView;

  @h.o0_2
  public final TextView saveSlideExport;

  @h.o0_2
  public final TextView saveSlideSaveDraft;

  @h.o0_2
  public final TextView turnOffWatermarkText;

  @h.o0_2
  public final TextView videoResolutionText;

  @h.o0_2
  public final View watermarkSwitchButton;

  @h.o0_2
  public final SwitchButton watermarkSwitchView;

  public ExportSettingsBinding(@h.o0_2 ConstraintLayout rootView, @h.o0_2 RecyclerView bitRareListView,
      @h.o0_2 TextView bitRarePerSecondText, @h.o0_2 View bottomView, @h.o0_2 ImageView closeButton,
      @h.o0_2 TextView estimatedSize, @h.o0_2 RecyclerView resolutionListView,
      @h.o0_2 TextView saveSlideExport, @h.o0_2 TextView saveSlideSaveDraft,
      @h.o0_2 TextView turnOffWatermarkText, @h.o0_2 TextView videoResolutionText,
      @h.o0_2 View watermarkSwitchButton, @h.o0_2 SwitchButton watermarkSwitchView) {
    // The constructor checks nothing. Only bind guarantees that every field is non-null and that
    // each view was found under root.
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
  @h.o0_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @h.o0_2
  public static ExportSettingsBinding inflate(@h.o0_2 LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root are not resolved. The caller
    // sets layout params when it adds the view.
    return inflate(inflater, null, false);
  }

  @h.o0_2
  public static ExportSettingsBinding inflate(@h.o0_2 LayoutInflater inflater,
      @h.q0_2 ViewGroup parent, boolean attachToParent) {
    // Always passes false so the returned view is the layout's own root and not parent, while
    // parent still supplies matching layout params. Adding the view by hand afterwards keeps that
    // root for bind.
    View root = inflater.inflate(R.layout.ay, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @h.o0_2
  public static ExportSettingsBinding bind(@h.o0_2 View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.ViewId.cr;
      // Views are checked in this fixed order, so when several are missing only the first one here
      // is reported.
      RecyclerView bitRareListView = j5.d_2.a(rootView, id);
      if (bitRareListView == null) {
        break missingId;
      }

      id = R.ViewId.cs;
      TextView bitRarePerSecondText = j5.d_2.a(rootView, id);
      if (bitRarePerSecondText == null) {
        break missingId;
      }

      id = R.ViewId.cz;
      View bottomView = j5.d_2.a(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.ViewId.ee;
      ImageView closeButton = j5.d_2.a(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.ViewId.gh;
      TextView estimatedSize = j5.d_2.a(rootView, id);
      if (estimatedSize == null) {
        break missingId;
      }

      id = R.ViewId.p0;
      RecyclerView resolutionListView = j5.d_2.a(rootView, id);
      if (resolutionListView == null) {
        break missingId;
      }

      id = R.ViewId.pi;
      TextView saveSlideExport = j5.d_2.a(rootView, id);
      if (saveSlideExport == null) {
        break missingId;
      }

      id = R.ViewId.pj;
      TextView saveSlideSaveDraft = j5.d_2.a(rootView, id);
      if (saveSlideSaveDraft == null) {
        break missingId;
      }

      id = R.ViewId.u2;
      TextView turnOffWatermarkText = j5.d_2.a(rootView, id);
      if (turnOffWatermarkText == null) {
        break missingId;
      }

      id = R.ViewId.uw;
      TextView videoResolutionText = j5.d_2.a(rootView, id);
      if (videoResolutionText == null) {
        break missingId;
      }

      id = R.ViewId.v9;
      View watermarkSwitchButton = j5.d_2.a(rootView, id);
      if (watermarkSwitchButton == null) {
        break missingId;
      }

      id = R.ViewId.v_;
      SwitchButton watermarkSwitchView = j5.d_2.a(rootView, id);
      if (watermarkSwitchView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when every child was
      // found.
      return new ExportSettingsBinding((ConstraintLayout) rootView, bitRareListView,
          bitRarePerSecondText, bottomView, closeButton, estimatedSize, resolutionListView,
          saveSlideExport, saveSlideSaveDraft, turnOffWatermarkText, videoResolutionText,
          watermarkSwitchButton, watermarkSwitchView);
    }
    // The name has the form "package:type/entry", so the message shows the id's name rather than
    // its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
