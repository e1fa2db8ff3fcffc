/*
 * Defines one cached news article as a row of articlesData; link is the primary key, so no two
 * rows share a link.
 */
package com.bravitix.israelrussiannews.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * publisher is nullable because schema version 2 added its column to rows that already existed.
 */
@Entity(tableName = "articlesData")
data class ArticleEntity (

    var title: String,
    var source: String,
    var description: String,
    @PrimaryKey
    var link: String,
    var pubDate: Date?,
    var imageURL: String,
    var text: String,
    var weather: WeatherEntity?,
    var currency: CurrencyEntity?,
    var publisher: String?



)
