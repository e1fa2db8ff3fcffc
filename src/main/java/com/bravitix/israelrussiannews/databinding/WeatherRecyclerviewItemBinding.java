/*
 * Wraps one weather list item. inflate creates R.layout.weather_recyclerview_item and passes its
 * root to bind. bind resolves the city, min/max and temperature text views and the weather image
 * into final fields, with the CardView as root. Callers then use those fields in place of their
 * own view lookups.
 */
package com.bravitix.israelrussiannews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bravitix.israelrussiannews.R;

public final class WeatherRecyclerviewItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cityTextView;

  @NonNull
  public final TextView minmaxTextView;

  @NonNull
  public final TextView temperatureTextView;

  @NonNull
  public final ImageView weatherImageView;

  private WeatherRecyclerviewItemBinding(@NonNull CardView rootView,
      @NonNull TextView cityTextView, @NonNull TextView minmaxTextView,
      @NonNull TextView temperatureTextView, @NonNull ImageView weatherImageView) {
    this.rootView = rootView;
    this.cityTextView = cityTextView;
    this.minmaxTextView = minmaxTextView;
    this.temperatureTextView = temperatureTextView;
    this.weatherImageView = weatherImageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same CardView given to the constructor; this is the view to place in a
    // container.
    return rootView;
  }

  @NonNull
  public static WeatherRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; inflation itself never attaches.
    View root = inflater.inflate(R.layout.weather_recyclerview_item, parent, false);
    if (attachToParent) {
      // addView runs after inflation, so with attachToParent true and a null parent this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherRecyclerviewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are checked in the order city, min/max, temperature, image. If several are missing,
    // only the first in that order appears in the exception.
    missingId: {
      id = R.id.cityTextView;
      TextView cityTextView = ViewBindings.findChildViewById(rootView, id);
      if (cityTextView == null) {
        break missingId;
      }

      id = R.id.minmaxTextView;
      TextView minmaxTextView = ViewBindings.findChildViewById(rootView, id);
      if (minmaxTextView == null) {
        break missingId;
      }

      id = R.id.temperatureTextView;
      TextView temperatureTextView = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTextView == null) {
        break missingId;
      }

      id = R.id.weatherImageView;
      // The image is checked last, so the exception names it only when all three text views exist.
      ImageView weatherImageView = ViewBindings.findChildViewById(rootView, id);
      if (weatherImageView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView, or ClassCastException is thrown.
      return new WeatherRecyclerviewItemBinding((CardView) rootView, cityTextView, minmaxTextView,
          temperatureTextView, weatherImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here with a name such as package:id/weatherImageView, instead of as
    // a null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
