/*
 * Binds a layout with a LinearLayout root and one required text view under R.id.f1. It uses the
 * same child ID and view types as DateAddedBinding, but for a different layout, R.layout.c3.
 * inflate hands the inflated root to bind, which returns the binding or throws if the child is
 * absent.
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

public final class DateAddedItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView dateAddedLabel;

    public DateAddedItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dateAddedLabel) {
        this.root = rootView;
        this.dateAddedLabel = dateAddedLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static DateAddedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DateAddedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the root can take layout params from it. Attaching happens by
        // hand, so a null parent with attachToParent true fails.
        View root = inflater.inflate(R.layout.c3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateAddedItemBinding bind(@NonNull View rootView) {
        TextView dateAddedLabel = ViewBindings.findChildViewById(rootView, R.id.f1);
        // A null result means no view with R.id.f1 sits under rootView. bind then throws rather
        // than return a binding with a null field.
        if (dateAddedLabel == null) {
            String missingId = rootView.getResources().getResourceName(R.id.f1);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new DateAddedItemBinding((LinearLayout) rootView, dateAddedLabel);
    }
}
