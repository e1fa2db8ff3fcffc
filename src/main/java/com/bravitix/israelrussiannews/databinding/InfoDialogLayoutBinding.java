/*
 * Binds the info dialog layout, a NestedScrollView with a subtitle and a title text view, to typed
 * fields. inflate inflates info_dialog_layout and calls bind, which finds both views and throws
 * naming the first one missing.
 */
package com.bravitix.israelrussiannews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravitix.israelrussiannews.R;

public final class InfoDialogLayoutBinding implements ViewBinding {
    private final NestedScrollView rootView;
    public final TextView subTitle;
    public final TextView title;

    private InfoDialogLayoutBinding(NestedScrollView rootView, TextView subTitle, TextView title) {
        this.rootView = rootView;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    public static InfoDialogLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InfoDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.info_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InfoDialogLayoutBinding bind(View rootView) {
        int id = R.id.subTitle;
        TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subTitle != null) {
            // As in the contacts dialog binding, the title ID is taken from the Material library's
            // R class, not the app's R, so the layout's title view must use that ID.
            id = com.google.android.material.R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                return new InfoDialogLayoutBinding((NestedScrollView) rootView, subTitle, title);
            }
        }
        // Reached when subTitle or title is absent; id then holds that view's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
