/*
 * Binds the info_activity layout, a ScrollView containing a rate button and a text view, to typed
 * fields. inflate inflates the layout and calls bind, which finds both children by ID or throws
 * naming the one that is missing.
 */
package com.bravitix.israelrussiannews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravitix.israelrussiannews.R;

public final class InfoActivityBinding implements ViewBinding {
    public final TextView rateButton;
    private final ScrollView rootView;
    public final TextView textView;

    private InfoActivityBinding(ScrollView rootView, TextView rateButton, TextView textView) {
        this.rootView = rootView;
        this.rateButton = rateButton;
        this.textView = textView;
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    public static InfoActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InfoActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.info_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rate_button is looked up before textView, and id is reassigned first each time, so a failure
     * reports the exact view that was absent. rateButton is typed as TextView, so the view with
     * that ID must be a TextView or a subclass of it.
     */
    public static InfoActivityBinding bind(View rootView) {
        int id = R.id.rate_button;
        TextView rateButton = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (rateButton != null) {
            id = R.id.textView;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                return new InfoActivityBinding((ScrollView) rootView, rateButton, textView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
