/*
 * Converts column types for Room: Date to and from epoch milliseconds, and the weather and
 * currency entities to and from JSON through one shared Gson instance. Every direction maps null
 * to null, so nullable columns stay null rather than becoming 0 or the text "null". A change to
 * either entity's fields changes the JSON stored in, and read back from, existing rows.
 */
package com.bravitix.israelrussiannews.room

import androidx.room.TypeConverter
import com.google.gson.Gson
import java.util.Date

/**
 * Room column converters: dates as epoch milliseconds, the weather and currency entities as JSON.
 */
class DateConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun weatherFromJson(value: String?): WeatherEntity? = value?.let { gson.fromJson(it, WeatherEntity::class.java) }

    @TypeConverter
    fun weatherToJson(weather: WeatherEntity?): String? = weather?.let { gson.toJson(it) }

    @TypeConverter
    fun currencyFromJson(value: String?): CurrencyEntity? = value?.let { gson.fromJson(it, CurrencyEntity::class.java) }

    @TypeConverter
    fun currencyToJson(currency: CurrencyEntity?): String? = currency?.let { gson.toJson(it) }
}
