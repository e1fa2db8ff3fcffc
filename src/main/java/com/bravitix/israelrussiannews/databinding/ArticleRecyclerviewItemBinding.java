/*
 * Binds a single article list item to typed fields: a CardView root holding an image, a date, a
 * description, a title, a container, publisher text and a share icon. Items are created through
 * inflate, which inflates article_recyclerview_item and calls bind. bind finds all seven children
 * by ID and builds the binding only when every one of them exists. The root card is reached
 * through getRoot.
 */
package com.bravitix.israelrussiannews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravitix.israelrussiannews.R;

public final class ArticleRecyclerviewItemBinding implements ViewBinding {
    public final ImageView articelImageview;
    public final TextView articleDescription;
    public final TextView articleTitle;
    public final TextView articlDateTextView;
    public final LinearLayoutCompat cintainer;
    private final CardView rootView;
    public final TextView publisher;
    public final ImageView shareButton;

    /**
     * Parameter order differs from the field declaration order, and arguments are matched by
     * position. bind must pass them in exactly this order, because several share the TextView type
     * and a swap would still compile.
     */
    private ArticleRecyclerviewItemBinding(CardView rootView, ImageView articelImageview, TextView articlDateTextView, TextView articleDescription, TextView articleTitle, LinearLayoutCompat cintainer, TextView publisher, ImageView shareButton) {
        this.rootView = rootView;
        this.articelImageview = articelImageview;
        this.articlDateTextView = articlDateTextView;
        this.articleDescription = articleDescription;
        this.articleTitle = articleTitle;
        this.cintainer = cintainer;
        this.publisher = publisher;
        this.shareButton = shareButton;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public static ArticleRecyclerviewItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent so layout params come from it, but attaches only through an explicit
     * addView when attachToParent is true; parent must be non-null in that case.
     */
    public static ArticleRecyclerviewItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.article_recyclerview_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the seven views in a fixed order: image, date, description, title, container,
     * publisher, share button. id is overwritten before each lookup, so when one returns null the
     * exception below reports that view's ID. For example, with only shareButton absent, six
     * lookups succeed and the message names shareButton.
     */
    public static ArticleRecyclerviewItemBinding bind(View rootView) {
        int id = R.id.articel_imageview;
        ImageView articelImageview = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (articelImageview != null) {
            id = R.id.articlDateTextView;
            TextView articlDateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (articlDateTextView != null) {
                id = R.id.article_description;
                TextView articleDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (articleDescription != null) {
                    id = R.id.article_title;
                    TextView articleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (articleTitle != null) {
                        id = R.id.cintainer;
                        LinearLayoutCompat cintainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                        if (cintainer != null) {
                            id = R.id.publisher;
                            TextView publisher = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (publisher != null) {
                                id = R.id.shareButton;
                                ImageView shareButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (shareButton != null) {
                                    return new ArticleRecyclerviewItemBinding((CardView) rootView, articelImageview, articlDateTextView, articleDescription, articleTitle, cintainer, publisher, shareButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if a lookup failed; bind throws NullPointerException here rather than
        // returning null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
