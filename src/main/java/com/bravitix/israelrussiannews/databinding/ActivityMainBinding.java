/*
 * Holds typed references to the views of the activity_main layout, so callers do not have to look
 * each one up again. Either inflate overload inflates the layout and hands the new root to bind.
 * bind finds each required child by ID and builds the binding through the private constructor, and
 * it can also be called directly on a root inflated elsewhere. The fields are final and set once,
 * and getRoot returns the top-level LinearLayout, which is the same object held in mainContainer.
 */
package com.bravitix.israelrussiannews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.bravitix.israelrussiannews.R;

public final class ActivityMainBinding implements ViewBinding {
    public final TextView aTitle;
    public final AdView adView;
    public final DrawerLayout drawerLayout;
    public final FrameLayout loadingLayout;
    public final LinearLayout mainContainer;
    public final NavigationView navigation;
    public final FrameLayout noInternetLayout;
    /**
     * Kept private and exposed through getRoot, as ViewBinding requires; it is the same
     * LinearLayout instance that bind also stores in mainContainer.
     */
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeTorefresh;
    public final TextView version;

    private ActivityMainBinding(LinearLayout rootView, TextView aTitle, AdView adView, DrawerLayout drawerLayout, FrameLayout loadingLayout, LinearLayout mainContainer, NavigationView navigation, FrameLayout noInternetLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeTorefresh, TextView version) {
        this.rootView = rootView;
        this.aTitle = aTitle;
        this.adView = adView;
        this.drawerLayout = drawerLayout;
        this.loadingLayout = loadingLayout;
        this.mainContainer = mainContainer;
        this.navigation = navigation;
        this.noInternetLayout = noInternetLayout;
        this.recyclerView = recyclerView;
        this.swipeTorefresh = swipeTorefresh;
        this.version = version;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached to anything; the caller must place binding.getRoot() into a view hierarchy itself.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater so layout params can be built from it, but always with attach
     * set to false, and then adds the view by hand only when attachToParent is true; in that case
     * parent must be non-null, or addView throws NullPointerException.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the required views in a fixed order, nesting each check inside the previous one so
     * the first null stops the chain. id is set to each view's ID before its lookup, so on failure
     * it still holds the ID that was not found; for example, if drawerLayout is missing, aTitle
     * and adView succeed, the chain stops there and the exception names drawerLayout. A found view
     * of the wrong type, or a root that is not a LinearLayout, throws ClassCastException instead.
     */
    public static ActivityMainBinding bind(View rootView) {
        int id = R.id.aTitle;
        TextView aTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (aTitle != null) {
            id = R.id.adView;
            AdView adView = (AdView) ViewBindings.findChildViewById(rootView, id);
            if (adView != null) {
                id = R.id.drawerLayout;
                DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(rootView, id);
                if (drawerLayout != null) {
                    id = R.id.loadingLayout;
                    FrameLayout loadingLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (loadingLayout != null) {
                        // The root view itself is the main container
                        LinearLayout mainContainer = (LinearLayout) rootView;
                        id = R.id.navigation;
                        NavigationView navigation = (NavigationView) ViewBindings.findChildViewById(rootView, id);
                        if (navigation != null) {
                            id = R.id.noInternetLayout;
                            FrameLayout noInternetLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                            if (noInternetLayout != null) {
                                id = R.id.recycler_view;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                if (recyclerView != null) {
                                    id = R.id.swipeTorefresh;
                                    SwipeRefreshLayout swipeTorefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (swipeTorefresh != null) {
                                        id = R.id.version;
                                        TextView version = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (version != null) {
                                            // mainContainer is passed twice, first as the private
                                            // root returned by getRoot and then as the public
                                            // mainContainer field.
                                            return new ActivityMainBinding(mainContainer, aTitle, adView, drawerLayout, loadingLayout, mainContainer, navigation, noInternetLayout, recyclerView, swipeTorefresh, version);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the remembered int ID
        // into its resource name for the message, and it throws Resources.NotFoundException itself
        // if the ID is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
