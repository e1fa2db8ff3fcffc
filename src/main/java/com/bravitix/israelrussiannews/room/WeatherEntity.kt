/*
 * Holds one place's weather reading, with all values, temperatures included, kept as text.
 */
package com.bravitix.israelrussiannews.room

data class WeatherEntity(
    val name: String,
    var temperature: String,
    var iconUrl: String,
    var minimumTemperature: String,
    var maximumTemperature: String,
    var humidity: String

)
