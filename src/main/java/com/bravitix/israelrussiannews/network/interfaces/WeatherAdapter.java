/*
 * Retrofit declaration of a current-weather GET whose lat, lon and APPID arguments become query
 * parameters, decoded into a WeatherResponse.
 */
package com.bravitix.israelrussiannews.network.interfaces;

import com.bravitix.israelrussiannews.network.WeatherResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeatherAdapter {

    @GET("/data/2.5/weather?")
    Call<WeatherResponse> getWeather(@Query("lat") String lat, @Query("lon") String lon, @Query("APPID") String appId);
}
