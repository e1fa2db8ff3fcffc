/*
 * Requests the current weather for a coordinate pair over Retrofit with Gson decoding. It maps the
 * first weather entry plus the main block into a CurrentWeather for WeatherCallback. The
 * constructor builds the adapter; getWeather enqueues the request, returns at once and reports
 * asynchronously.
 */
package com.bravitix.israelrussiannews.network.managers;

import com.bravitix.israelrussiannews.data.CurrentWeather;
import com.bravitix.israelrussiannews.interfaces.WeatherCallback;
import com.bravitix.israelrussiannews.network.WeatherResponse;
import com.bravitix.israelrussiannews.network.interfaces.WeatherAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WeatherRequestManager {

    /**
     * The class's simple name, usable as a log tag.
     */
    public static final String LOG_TAG = WeatherRequestManager.class.getSimpleName();

    private WeatherAdapter weatherAdapter;

    public WeatherRequestManager() {
        Retrofit weatherRetrofit = new Retrofit.Builder()
                .baseUrl("http://api.openweathermap.org")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        weatherAdapter = weatherRetrofit.create(WeatherAdapter.class);
    }

    /**
     * Latitude and longitude are sent as given, as the lat and lon query parameters, together with
     * the fixed APPID value.
     */
    public void getWeather(String lat, String lng, final WeatherCallback callback) {
        Call<WeatherResponse> weatherResponseCall = weatherAdapter.getWeather(lat, lng, "YOUR_OPENWEATHERMAP_API_KEY");
        weatherResponseCall.enqueue(new Callback<WeatherResponse>() {
            @Override
            public void onResponse(Call<WeatherResponse> call, Response<WeatherResponse> response) {
                // An error response or an empty weather list is a failure.
                if (response.body() == null || response.body().getWeather().isEmpty()) {
                    callback.onFailure("error getting weather data");
                    return;
                }
                // Temperature, minimum, maximum and humidity come from main, the icon code from
                // the first weather entry, and the place name from the top level.
                callback.onSuccess(new CurrentWeather(
                        response.body().getMain().getTemp(),
                        response.body().getWeather().get(0).getIcon(),
                        response.body().getMain().getTempMin(),
                        response.body().getMain().getTempMax(),
                        response.body().getMain().getHumidity(),
                        response.body().getName()
                ));
            }

            @Override
            public void onFailure(Call<WeatherResponse> call, Throwable t) {
                // Network or parse errors forward the throwable's localized message.
                callback.onFailure(t.getLocalizedMessage());
            }
        });
    }
}
