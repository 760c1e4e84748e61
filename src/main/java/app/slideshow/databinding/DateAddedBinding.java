/*
 * Binds a small layout whose LinearLayout root holds one required text view. The inflate methods
 * inflate the layout and pass its root to bind. bind looks up that single child and either returns
 * the binding or throws.
 */
package app.slideshow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.octool.slideshow.R;

public final class DateAddedBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView dateAddedLabel;

    public DateAddedBinding(@NonNull LinearLayout rootView, @NonNull TextView dateAddedLabel) {
        this.root = rootView;
        this.dateAddedLabel = dateAddedLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static DateAddedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DateAddedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the root take layout params from parent.
        // Attachment is done by hand, so parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.c2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateAddedBinding bind(@NonNull View rootView) {
        TextView dateAddedLabel = ViewBindings.findChildViewById(rootView, R.id.f1);
        // With only one required view there is no running ID, so the failure message always names
        // R.id.f1.
        if (dateAddedLabel == null) {
            String missingId = rootView.getResources().getResourceName(R.id.f1);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new DateAddedBinding((LinearLayout) rootView, dateAddedLabel);
    }
}
