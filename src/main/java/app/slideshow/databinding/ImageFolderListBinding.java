/*
 * Binds a layout made of a RelativeLayout root and one required RecyclerView, exposed as
 * folderList. The inflate methods inflate the layout and pass its root to bind. bind looks up the
 * list and either returns the binding or throws a NullPointerException naming R.id.pd.
 */
package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.octool.slideshow.R;

public final class ImageFolderListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final RecyclerView folderList;

    public ImageFolderListBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvMainImageFolders) {
        this.root = rootView;
        this.folderList = rvMainImageFolders;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ImageFolderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageFolderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the root take layout params from parent. Attaching
        // is then done by hand, so parent must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.f0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageFolderListBinding bind(@NonNull View rootView) {
        RecyclerView folderList = ViewBindings.findChildViewById(rootView, R.id.pd);
        if (folderList == null) {
            String missingId = rootView.getResources().getResourceName(R.id.pd);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a RelativeLayout; any other root type makes this cast throw
        // ClassCastException.
        return new ImageFolderListBinding((RelativeLayout) rootView, folderList);
    }
}
