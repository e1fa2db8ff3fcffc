package com.bravitix.israelrussiannews.network

import com.google.gson.annotations.SerializedName

/**
 * Gson model of OpenWeatherMap's current weather answer; temperatures are in Kelvin.
 */
class WeatherResponse(val name: String, val main: Main, val weather: List<Weather>) {

    /**
     * The temperatures are nullable. A missing humidity reads as 0, because Gson leaves a
     * primitive at its default.
     */
    class Main(
        val temp: Double?,
        @SerializedName("temp_min") val tempMin: Double?,
        @SerializedName("temp_max") val tempMax: Double?,
        val humidity: Int,
    )

    class Weather(val icon: String)
}
