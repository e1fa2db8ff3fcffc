/*
 * Converts articles between the Room entities and the in-memory models, including the weather and
 * currency objects nested inside them. Private helpers convert those nested objects in both
 * directions, and a null in either direction stays null. Going to the database, weather strings
 * lose their "°C" and "%" suffixes so they are stored as bare numbers. Coming back, those numbers
 * are parsed again and shifted by KELVIN_OFFSET. A list of entities comes back sorted by pubDate,
 * latest first.
 */
package com.bravitix.israelrussiannews.viewModel

import com.bravitix.israelrussiannews.data.Article
import com.bravitix.israelrussiannews.data.CurrentWeather
import com.bravitix.israelrussiannews.network.Currency
import com.bravitix.israelrussiannews.room.ArticleEntity
import com.bravitix.israelrussiannews.room.CurrencyEntity
import com.bravitix.israelrussiannews.room.WeatherEntity

import java.util.Collections
import java.util.Comparator

class Transformator {

    companion object {
        /**
         * Builds a new list with one Article per entity and sorts it before returning; an empty
         * input gives an empty list.
         */
        fun transformArticlesEntityListToArticles(articlesList: List<ArticleEntity>): ArrayList<Article> {

            val list = ArrayList<Article>()

            articlesList.forEach {
                val article = Article(it.source, it.title, it.description, it.link, it.pubDate, it.imageURL, it.text,
                        weatherFromEntity(it.weather), currencyFromEntity(it.currency), it.publisher)
                list.add(article)
            }
            // Sorts the new list in place, so callers always receive it ordered.
            sort(list)
            return list
        }

        private fun sort(articleArrayList: ArrayList<Article>) {
            Collections.sort(articleArrayList, object : Comparator<Article> {
                override fun compare(o1: Article, o2: Article): Int {
                    // The operands are reversed, which gives descending order, for example a later
                    // pubDate before an earlier one. A null pubDate on the o2 side throws
                    // NullPointerException through !!.
                    return o2.pubDate!!.compareTo(o1.pubDate)
                }
            })
        }

        /**
         * Converts one article for storage; weather and currency become entities, or stay null
         * when absent.
         */
        fun transformArticleToArticleEntity(article: Article): ArticleEntity {
           return ArticleEntity(article.title, article.source, article.description, article.link,
                   article.pubDate, article.imageURL, article.text, weatherToEntity(article.weather), currencyToEntity(article.currency),
               article.publisherName)
        }

        private fun currencyToEntity(currency: Currency?): CurrencyEntity? {
            return if (currency == null) {
                null
            } else {
                CurrencyEntity(currency.euro, currency.usd, currency.pound, currency.rub)
            }
        }

        private fun weatherToEntity(weather: CurrentWeather?): WeatherEntity? {
            return if (weather == null)
                null
            else {
                // Strips the unit suffixes, so "21.5°C" is stored as "21.5" and "60%" as "60".
                // weatherFromEntity parses these bare strings, so a value with any other suffix
                // would fail to parse there.
                WeatherEntity(weather.name, weather.temperature.replace("°C", ""), weather.iconCode,
                    weather.minimumTemperature.replace("°C", ""),
                    weather.maximumTemperature.replace("°C", ""), weather.humidity.replace("%", ""))
            }
        }

        /**
         * Stored temperatures are parsed and KELVIN_OFFSET is added before passing them on, e.g.
         * "21.5" gives 294.65; a non-numeric stored string throws NumberFormatException.
         */
        private fun weatherFromEntity(weatherEntity: WeatherEntity?): CurrentWeather? {
            return if (weatherEntity == null)
                null
            else {
                // Humidity is parsed with toInt, so "60" works but "60.5" throws
                // NumberFormatException.
                CurrentWeather(weatherEntity.temperature.toDouble() + KELVIN_OFFSET, weatherEntity.iconUrl,
                        weatherEntity.minimumTemperature.toDouble() + KELVIN_OFFSET, weatherEntity.maximumTemperature.toDouble() + KELVIN_OFFSET,
                weatherEntity.humidity.toInt(), weatherEntity.name)
            }
        }

        private fun currencyFromEntity(currencyEntity: CurrencyEntity?): Currency? {
                return if (currencyEntity == null)
                    null
                else {
                    // Currency requires euro at construction, so a stored null euro throws here.
                    // The other three rates are copied through afterwards, even when they are
                    // null.
                    val currency = Currency(currencyEntity.euro!!)
                    currency.usd = currencyEntity.usd
                    currency.pound = currencyEntity.pound
                    currency.rub = currencyEntity.rub
                    currency
                }
        }

    }
}
