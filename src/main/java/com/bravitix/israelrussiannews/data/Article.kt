/*
 * Holds one feed item with its text, links, source and optional weather or currency data, and
 * formats the publish date for display.
 */
package com.bravitix.israelrussiannews.data

import com.bravitix.israelrussiannews.network.Currency
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Article(
    val source: String, val title: String = "", val description: String = "",
    var link: String, val pubDate: Date?,
    var imageURL: String, val text: String,
    val weather: CurrentWeather?, val currency: Currency?,
    val publisherName: String?,
) {
    /**
     * Builds a new formatter on each read, with Russian month names. Returns an empty string when
     * pubDate is null.
     */
    val normalDate: String
        get() {
            pubDate?.let {
                val dateFormat =
                    SimpleDateFormat("dd MMMM, yyyy HH:mm", Locale("ru"))

                return dateFormat.format(it)
            }
            return ""
        }
}
