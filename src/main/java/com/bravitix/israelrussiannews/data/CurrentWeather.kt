/*
 * Turns raw weather readings into display strings once, at construction, and builds the icon
 * address from iconCode. Each temperature argument is forced with !!, so a null reading throws
 * while the object is being built.
 */
package com.bravitix.israelrussiannews.data

class CurrentWeather(
    temperature: Double?,
    val iconCode: String,
    minimumTemperature: Double?,
    maximumTemperature: Double?,
    humidity: Int,
    val name: String,
) {

    // Kelvin values are converted to whole Celsius degrees
    val temperature: String = ((temperature!! - KELVIN_OFFSET).toInt().toString() + "°C")
    /**
     * toInt truncates toward zero. 300.15 becomes "27°C", and 272.65 gives -0.5, which becomes
     * "0°C".
     */
    val minimumTemperature: String = ((minimumTemperature!! - KELVIN_OFFSET).toInt().toString() + "°C")
    val maximumTemperature: String = ((maximumTemperature!! - KELVIN_OFFSET).toInt().toString() + "°C")
    /**
     * A humidity of 65 becomes "65%".
     */
    val humidity: String = (humidity.toString() + "%")


    fun getImageUrl(): String {
        // The icon code is placed directly into the image path, for example "01d" gives
        // ".../img/w/01d.png".
        return "http://openweathermap.org/img/w/$iconCode.png"
    }

    override fun toString(): String {
        return "CurrentWeather{" +
                "mTemperature='" + temperature + '\'' +
                ", mIconUrl='" + getImageUrl() + '\'' +
                ", mMinimumTemperature='" + minimumTemperature + '\'' +
                ", mMaximumTemperature='" + maximumTemperature + '\'' +
                ", mHumidity='" + humidity + '\'' +
                ", mName='" + name + '\'' +
                '}'
    }

    companion object {
        private const val KELVIN_OFFSET = 273.15
    }
}
