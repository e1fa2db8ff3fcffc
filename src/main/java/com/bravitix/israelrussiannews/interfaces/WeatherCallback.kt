/*
 * Callback contract for delivering current weather data or an error message.
 */
package com.bravitix.israelrussiannews.interfaces

import com.bravitix.israelrussiannews.data.CurrentWeather

interface WeatherCallback {
    fun onSuccess(weather: CurrentWeather)
    fun onFailure(error: String)
}
