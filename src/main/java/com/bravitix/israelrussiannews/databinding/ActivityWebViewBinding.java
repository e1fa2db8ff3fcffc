/*
 * Binds the activity_web_view layout, a LinearLayout root holding an ad view and a web view, to
 * typed fields. inflate inflates the layout and delegates to bind, which finds both children by ID
 * and fails with a named error if either one is absent.
 */
package com.bravitix.israelrussiannews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.bravitix.israelrussiannews.R;

public final class ActivityWebViewBinding implements ViewBinding {
    public final AdView adView;
    public final WebView articleWebView;
    private final LinearLayout rootView;

    private ActivityWebViewBinding(LinearLayout rootView, AdView adView, WebView articleWebView) {
        this.rootView = rootView;
        this.adView = adView;
        this.articleWebView = articleWebView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaches only through an explicit addView, so when attachToParent is true, parent must be
     * non-null.
     */
    public static ActivityWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks adView first, then articleWebView; id is reassigned before each lookup, so the
     * exception names whichever view was missing first. The root is cast to LinearLayout only
     * after both children are found.
     */
    public static ActivityWebViewBinding bind(View rootView) {
        int id = R.id.adView;
        AdView adView = (AdView) ViewBindings.findChildViewById(rootView, id);
        if (adView != null) {
            id = R.id.articleWebView;
            WebView articleWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (articleWebView != null) {
                return new ActivityWebViewBinding((LinearLayout) rootView, adView, articleWebView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
