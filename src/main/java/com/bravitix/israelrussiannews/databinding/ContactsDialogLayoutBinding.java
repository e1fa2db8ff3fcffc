/*
 * Binds the contacts dialog layout, a NestedScrollView with an info text and a title text, to
 * typed fields. inflate inflates contacts_dialog_layout and calls bind, which finds both text
 * views and throws naming the first one missing.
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

public final class ContactsDialogLayoutBinding implements ViewBinding {
    public final TextView info;
    private final NestedScrollView rootView;
    public final TextView title;

    private ContactsDialogLayoutBinding(NestedScrollView rootView, TextView info, TextView title) {
        this.rootView = rootView;
        this.info = info;
        this.title = title;
    }

    @Override
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    public static ContactsDialogLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContactsDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.contacts_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContactsDialogLayoutBinding bind(View rootView) {
        int id = R.id.info;
        TextView info = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (info != null) {
            // The title ID comes from the Material library's R class rather than the app's own R,
            // so the layout's title view must carry that ID for this lookup to succeed.
            id = com.google.android.material.R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                return new ContactsDialogLayoutBinding((NestedScrollView) rootView, info, title);
            }
        }
        // id holds either the info ID or the title ID, whichever lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
