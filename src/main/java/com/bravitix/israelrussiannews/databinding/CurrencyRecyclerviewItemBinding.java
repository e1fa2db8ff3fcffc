/*
 * Binds one currency list item, a LinearLayout with four text views (euro, pound, rub, usd), to
 * typed fields. inflate inflates currency_recyclerview_item and passes the root to bind. bind
 * finds all four text views by ID before building the binding, and it also works on a root
 * inflated elsewhere.
 */
package com.bravitix.israelrussiannews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravitix.israelrussiannews.R;

public final class CurrencyRecyclerviewItemBinding implements ViewBinding {
    public final TextView euroTextView;
    public final TextView poundTextView;
    private final LinearLayout rootView;
    public final TextView rubTextView;
    public final TextView usdTextView;

    /**
     * All four text parameters share one type, so the positional order used in bind is the only
     * thing that maps each view to its field.
     */
    private CurrencyRecyclerviewItemBinding(LinearLayout rootView, TextView euroTextView, TextView poundTextView, TextView rubTextView, TextView usdTextView) {
        this.rootView = rootView;
        this.euroTextView = euroTextView;
        this.poundTextView = poundTextView;
        this.rubTextView = rubTextView;
        this.usdTextView = usdTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CurrencyRecyclerviewItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CurrencyRecyclerviewItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.currency_recyclerview_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up euro, pound, rub, then usd, updating id before each lookup. If, for instance,
     * rubTextView is absent, id holds R.id.rubTextView and the exception names it, while usd is
     * never searched.
     */
    public static CurrencyRecyclerviewItemBinding bind(View rootView) {
        int id = R.id.euroTextView;
        TextView euroTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (euroTextView != null) {
            id = R.id.poundTextView;
            TextView poundTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (poundTextView != null) {
                id = R.id.rubTextView;
                TextView rubTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (rubTextView != null) {
                    id = R.id.usdTextView;
                    TextView usdTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (usdTextView != null) {
                        return new CurrencyRecyclerviewItemBinding((LinearLayout) rootView, euroTextView, poundTextView, rubTextView, usdTextView);
                    }
                }
            }
        }
        // Converts the failing int ID to its resource name so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
