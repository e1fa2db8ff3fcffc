/*
 * Wraps the rate-us dialog layout. inflate builds the view tree from
 * R.layout.rate_us_dialog_layout and hands its root to bind. bind looks up the rating bar and both
 * text views by ID and stores them in final fields. An instance exists only if every one of those
 * views was found.
 */
package com.bravitix.israelrussiannews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravitix.israelrussiannews.R;

public final class RateUsDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private RateUsDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRatingBar ratingBar, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateUsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gets no container from which to build layout params for the
    // root, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateUsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.rate_us_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateUsDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching. When a view is missing, the break leaves id holding that
    // view's ID, so the first missing view in this order is the one reported.
    missingId: {
      id = R.id.ratingBar;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; bind on any other root throws
      // ClassCastException.
      return new RateUsDialogLayoutBinding((ConstraintLayout) rootView, ratingBar, subTitle, title);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/subTitle, so the
    // message names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
