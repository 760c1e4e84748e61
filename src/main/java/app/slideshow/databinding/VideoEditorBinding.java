/*
 * Binds the editor screen layout into final fields: a ConstraintLayout root and eighteen required
 * children, including five tab text views, play and pause icons, several containers, a progress
 * LinearLayout and a VideoControllerView. Both inflate overloads inflate the layout and hand its
 * root to bind, the only place the children are checked. bind walks the eighteen IDs in one fixed
 * order, one nesting level per view, and builds the binding only after the last lookup succeeds.
 * The first missing view stops the walk and is named in a NullPointerException.
 */
package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.slideshow.custom_view.VideoControllerView;
import com.octool.slideshow.R;

public final class VideoEditorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView durationTab;
    @NonNull
    public final TextView filterTab;
    /**
     * Filled from the constructor's fullScreenOtherLayoutContainer argument, which bind finds
     * under R.id.ip.
     */
    @NonNull
    public final LinearLayout fullScreenOtherContainer;
    /**
     * pauseIcon comes from R.id.jl and playIcon from R.id.jm. Both are ImageViews, so swapping
     * their IDs in bind would compile but bind each field to the other icon.
     */
    @NonNull
    public final ImageView pauseIcon;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final TextView musicTab;
    @NonNull
    public final LinearLayout otherLayoutContainer;
    /**
     * Filled from the constructor argument rvEdit, which bind looks up under R.id.pc as a
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout editorLayout;
    /**
     * Typed as plain View, so bind accepts any view class under R.id.qp.
     */
    @NonNull
    public final View slideBgPreview;
    /**
     * This field and videoGlViewContainer are both FrameLayouts, taken from R.id.qs and R.id.uu.
     * Because they share a type, only the ID used in each lookup keeps them apart.
     */
    @NonNull
    public final FrameLayout slideGlViewContainer;
    @NonNull
    public final FrameLayout stickerContainer;
    @NonNull
    public final ImageView textSticker;
    @NonNull
    public final TextView textTab;
    @NonNull
    public final LinearLayout toolsAction;
    @NonNull
    public final TextView transitionTab;
    /**
     * bind requires the view under R.id.ur to be a VideoControllerView, or the assignment throws
     * ClassCastException.
     */
    @NonNull
    public final VideoControllerView videoControllerView;
    @NonNull
    public final FrameLayout videoGlViewContainer;
    @NonNull
    public final LinearLayout videoProgressBar;

    /**
     * Takes its nineteen arguments in the same order bind passes them. Several share a type, so
     * misordering them compiles but silently swaps fields.
     */
    public VideoEditorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView durationTab, @NonNull TextView filterTab, @NonNull LinearLayout fullScreenOtherLayoutContainer, @NonNull ImageView icPause, @NonNull ImageView icPlay, @NonNull TextView musicTab, @NonNull LinearLayout otherLayoutContainer, @NonNull ConstraintLayout rvEdit, @NonNull View slideBgPreview, @NonNull FrameLayout slideGlViewContainer, @NonNull FrameLayout stickerContainer, @NonNull ImageView textSticker, @NonNull TextView textTab, @NonNull LinearLayout toolsAction, @NonNull TextView transitionTab, @NonNull VideoControllerView videoControllerView, @NonNull FrameLayout videoGlViewContainer, @NonNull LinearLayout videoProgressBar) {
        this.root = rootView;
        this.durationTab = durationTab;
        this.filterTab = filterTab;
        this.fullScreenOtherContainer = fullScreenOtherLayoutContainer;
        this.pauseIcon = icPause;
        this.playIcon = icPlay;
        this.musicTab = musicTab;
        this.otherLayoutContainer = otherLayoutContainer;
        this.editorLayout = rvEdit;
        this.slideBgPreview = slideBgPreview;
        this.slideGlViewContainer = slideGlViewContainer;
        this.stickerContainer = stickerContainer;
        this.textSticker = textSticker;
        this.textTab = textTab;
        this.toolsAction = toolsAction;
        this.transitionTab = transitionTab;
        this.videoControllerView = videoControllerView;
        this.videoGlViewContainer = videoGlViewContainer;
        this.videoProgressBar = videoProgressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that bind cast from rootView.
        return this.root;
    }

    @NonNull
    public static VideoEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout params are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the root can take layout params from it. Attachment is done by
        // hand, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.aj, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoEditorBinding bind(@NonNull View rootView) {
        // id starts at the first ID and is reassigned just before each lookup. When a lookup
        // returns null, id holds that lookup's ID for the message at the end.
        int id = R.id.g2;
        TextView durationTab = ViewBindings.findChildViewById(rootView, R.id.g2);
        if (durationTab != null) {
            id = R.id.i6;
            TextView filterTab = ViewBindings.findChildViewById(rootView, R.id.i6);
            if (filterTab != null) {
                id = R.id.ip;
                LinearLayout fullScreenOtherLayoutContainer = ViewBindings.findChildViewById(rootView, R.id.ip);
                if (fullScreenOtherLayoutContainer != null) {
                    id = R.id.jl;
                    ImageView icPause = ViewBindings.findChildViewById(rootView, R.id.jl);
                    if (icPause != null) {
                        id = R.id.jm;
                        ImageView icPlay = ViewBindings.findChildViewById(rootView, R.id.jm);
                        if (icPlay != null) {
                            id = R.id.n_;
                            TextView musicTab = ViewBindings.findChildViewById(rootView, R.id.n_);
                            if (musicTab != null) {
                                id = R.id.o2;
                                LinearLayout otherLayoutContainer = ViewBindings.findChildViewById(rootView, R.id.o2);
                                if (otherLayoutContainer != null) {
                                    id = R.id.pc;
                                    // Looked up as a ConstraintLayout, so a different view class
                                    // under R.id.pc throws ClassCastException here instead of
                                    // being reported missing.
                                    ConstraintLayout rvEdit = ViewBindings.findChildViewById(rootView, R.id.pc);
                                    if (rvEdit != null) {
                                        id = R.id.qp;
                                        View slideBgPreview = ViewBindings.findChildViewById(rootView, R.id.qp);
                                        if (slideBgPreview != null) {
                                            id = R.id.qs;
                                            FrameLayout slideGlViewContainer = ViewBindings.findChildViewById(rootView, R.id.qs);
                                            if (slideGlViewContainer != null) {
                                                id = R.id.rp;
                                                FrameLayout stickerContainer = ViewBindings.findChildViewById(rootView, R.id.rp);
                                                if (stickerContainer != null) {
                                                    id = R.id.st;
                                                    ImageView textSticker = ViewBindings.findChildViewById(rootView, R.id.st);
                                                    if (textSticker != null) {
                                                        id = R.id.t1;
                                                        TextView textTab = ViewBindings.findChildViewById(rootView, R.id.t1);
                                                        if (textTab != null) {
                                                            // Each further level repeats the same step. The
                                                            // order of IDs decides which view is reported when
                                                            // more than one is absent.
                                                            id = R.id.tk;
                                                            LinearLayout toolsAction = ViewBindings.findChildViewById(rootView, R.id.tk);
                                                            if (toolsAction != null) {
                                                                id = R.id.tt;
                                                                TextView transitionTab = ViewBindings.findChildViewById(rootView, R.id.tt);
                                                                if (transitionTab != null) {
                                                                    id = R.id.ur;
                                                                    VideoControllerView videoControllerView = ViewBindings.findChildViewById(rootView, R.id.ur);
                                                                    if (videoControllerView != null) {
                                                                        id = R.id.uu;
                                                                        FrameLayout videoGlViewContainer = ViewBindings.findChildViewById(rootView, R.id.uu);
                                                                        if (videoGlViewContainer != null) {
                                                                            id = R.id.uv;
                                                                            LinearLayout videoProgressBar = ViewBindings.findChildViewById(rootView, R.id.uv);
                                                                            if (videoProgressBar != null) {
                                                                                // Reached only when all eighteen lookups returned
                                                                                // views. The cast needs a ConstraintLayout root, and
                                                                                // the argument order must match the constructor's
                                                                                // parameter order.
                                                                                return new VideoEditorBinding((ConstraintLayout) rootView, durationTab, filterTab, fullScreenOtherLayoutContainer, icPause, icPlay, musicTab, otherLayoutContainer, rvEdit, slideBgPreview, slideGlViewContainer, stickerContainer, textSticker, textTab, toolsAction, transitionTab, videoControllerView, videoGlViewContainer, videoProgressBar);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view through R.id.tt is found but R.id.ur is missing, id is
        // R.id.ur and the message names that resource, even if later views are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
