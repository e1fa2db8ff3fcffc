/*
 * Checks each news, weather and rates manager against records written for its source. fetch yields
 * a pair of the articles, or null, and an error message. The tests change the source files between
 * calls to make single steps fail.
 */
package com.bravitix.israelrussiannews

import com.bravitix.israelrussiannews.data.CurrentWeather
import com.bravitix.israelrussiannews.interfaces.CurrencyCallback
import com.bravitix.israelrussiannews.interfaces.WeatherCallback
import com.bravitix.israelrussiannews.network.Currency
import com.bravitix.israelrussiannews.network.managers.CurrencyRequestManager
import com.bravitix.israelrussiannews.network.managers.IsraelInfoRequestManager
import com.bravitix.israelrussiannews.network.managers.MainNetworkManager
import com.bravitix.israelrussiannews.network.managers.NewsRuRequestManager
import com.bravitix.israelrussiannews.network.managers.NineChannelRequestManager
import com.bravitix.israelrussiannews.network.managers.VestyRequestManager
import com.bravitix.israelrussiannews.network.managers.WeatherRequestManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class SourceManagersTest : AppTestBase() {
    /**
     * The managers move feed times one hour earlier, as the date asserts show.
     */
    private val hour = 3_600_000L

    @Test
    fun nineChannelKeepsTwentyItemsDropsBadOnesShiftsAnHourCutsTheTagAndDefaultsTheImage() {
        // There are 22 rows at hours 00 to 21. Rows 20 and 21 never appear, because only the first
        // twenty feed items are kept.
        val rows = (0 until 22).map { i -> record("2026-12-01 %02d:00".format(i), "Новость $i", "http://9tv.co.il/news/$i.html") }.toMutableList()
        // Of the five rows replaced below, the bad date, the missing description and the missing
        // date are dropped. That leaves 20 − 3 = 17 articles.
        rows[0] = record("вчера", "Без даты", "http://9tv.co.il/news/x.html")
        rows[1] = record("2026-12-01 01:00", "Без описания", "http://9tv.co.il/news/y.html", description = "")
        rows[2] = record("2026-12-01 02:00", "Без картинки", "http://9tv.co.il/news/2.html", image = "")
        rows[3] = record("", "Без даты в ленте", "http://9tv.co.il/news/z.html")
        rows[4] = record("2026-12-01 04:00", "Только тег", "http://9tv.co.il/news/4.html", description = "<br/>")
        write("articles/ninechannel.tsv", *rows.toTypedArray())
        val articles = fetch { NineChannelRequestManager().fetchNineChannelData(it) }.first!!
        assertEquals(listOf("Без картинки", "Только тег") + (5 until 20).map { "Новость $it" }, articles.map { it.title })
        // An item without an image gets the channel's logo instead.
        assertEquals("http://9tv.co.il/images/_logo9sq80.png", articles[0].imageURL)
        assertEquals("", articles[1].description)
        assertEquals("http://9tv.co.il/news/image.png", articles[2].imageURL)
        // The image tag that comes before the description in this feed is cut off.
        assertEquals("Описание: Новость 5", articles[2].description)
        // The feed's 05:00 UTC is stored as 04:00 UTC.
        assertEquals(utc("2026-12-01 05:00").time - hour, articles[2].pubDate!!.time)
    }

    @Test
    fun newsRuTakesThePagesImageAndTheMobileLink() {
        write("articles/newsru.tsv", record("2026-12-11 20:00", "Новость NewsRu", "https://www.newsru.co.il/israel/1.html"),
            record("", "Без даты и описания", "http://www.newsru.co.il/israel/2.html", description = ""))
        val before = System.currentTimeMillis()
        val articles = fetch { NewsRuRequestManager().fetchNewsRuData(it) }.first!!
        // www becomes m and the scheme is kept, so the http link stays http.
        assertEquals(listOf("https://m.newsru.co.il/israel/1.html", "http://m.newsru.co.il/israel/2.html"), articles.map { it.link })
        // This feed carries no image, so both images come from the article pages.
        assertEquals(listOf("http://www.newsru.co.il/israel/image.png"), articles.map { it.imageURL }.distinct())
        assertEquals(utc("2026-12-11 20:00").time - hour, articles[0].pubDate!!.time)
        assertEquals("", articles[1].description)
        // A missing date is replaced by the time of the fetch.
        assertTrue(articles[1].pubDate!!.time >= before)
        // A page that cannot be read leaves the articles as the feed gave them.
        write("articles/newsru.tsv", record("2026-12-11 20:00", "Без страницы", "https://www.nowhere.invalid/1.html"))
        val plain = fetch { NewsRuRequestManager().fetchNewsRuData(it) }.first!!.single()
        // Without a readable page the link is not rewritten to the m host, and the image is a
        // fixed default.
        assertEquals("https://www.nowhere.invalid/1.html", plain.link)
        assertEquals("http://static.newsru.com/v2/img/d100-75/newsrucom.png", plain.imageURL)
    }

    @Test
    fun israelInfoStripsTheEscapedCdataAndKeepsABadDateAsNow() {
        write("articles/israelinfo.tsv", record("вчера", "Новость", "https://news.israelinfo.co.il/2"),
            record("", "Без даты и описания", "https://news.israelinfo.co.il/3", description = ""))
        val before = System.currentTimeMillis()
        val articles = fetch { IsraelInfoRequestManager().fetchIsraelInfoData(it) }.first!!
        // The escaped CDATA wrapper around the description is removed.
        assertEquals(listOf("Описание: Новость", ""), articles.map { it.description })
        // Both the unparseable date and the missing one become the fetch time.
        assertTrue(articles.all { it.pubDate!!.time >= before })
    }

    @Test
    fun vestyCutsABareTagToNothingAndAFeedWithoutAChannelIsAFailure() {
        write("articles/vesty.tsv", record("2026-12-12 07:00", "Только тег", "https://www.vesty.co.il/articles/2", description = "<br/>"))
        assertEquals("", fetch { VestyRequestManager().fetchVestyData(it) }.first!!.single().description)
        File(folder.root, "articles/vesty.tsv").delete()
        // With the source file gone the feed has no channel, and the manager reports this message.
        assertEquals("error getting 9 channel data", fetch { VestyRequestManager().fetchVestyData(it) }.second)
    }

    @Test
    fun weatherOfTheNearestCityInCelsiusAndShekelRatesCutToFourCharacters() {
        var weather: CurrentWeather? = null
        WeatherRequestManager().getWeather("32.7", "35.1", object : WeatherCallback {
            override fun onSuccess(current: CurrentWeather) {
                weather = current
            }

            override fun onFailure(error: String) = Unit
        })
        var currency: Currency? = null
        CurrencyRequestManager().getCurrency(object : CurrencyCallback {
            override fun onSuccess(rates: Currency) {
                currency = rates
            }

            override fun onFailure(error: String) = Unit
        })
        waitUntil("weather and rates") { weather != null && currency != null }
        assertEquals(listOf("Хайфа", "19°C", "16°C", "21°C", "70%"),
            weather!!.run { listOf(name, temperature, minimumTemperature, maximumTemperature, humidity) })
        // An error answer is a failure.
        var failure: String? = null
        // Empty coordinates are not numbers, so the weather service answers with an error and
        // onFailure runs.
        WeatherRequestManager().getWeather("", "", object : WeatherCallback {
            override fun onSuccess(current: CurrentWeather) = Unit

            override fun onFailure(error: String) {
                failure = error
            }
        })
        waitUntil("the weather's failure") { failure != null }
        assertEquals(listOf("3.97", "3.66", "4.73", "0.04"), currency!!.run { listOf(euro, usd, pound, rub) })
    }

    @Test
    fun fetchOnlyNewsChainsDetkiNineChannelAndNewsRuAndStopsWhereAStepFails() {
        // sources() lists the source of each article, or the error alone when there are no
        // articles.
        fun sources() = fetch { MainNetworkManager("", "").fetchOnlyNews(it) }.let { (articles, error) -> articles?.map { it.source } ?: listOf(error) }
        // The sources must come out in this order.
        assertEquals(listOf("NineChannel", "NewsRu", "Detki"), sources())
        val newsRu = File(folder.root, "articles/newsru.tsv")
        // The file is renamed rather than deleted, so that it can be put back for the next case.
        newsRu.renameTo(File(folder.root, "newsru.tsv"))
        // A failed NewsRu step keeps what the earlier steps gave.
        assertEquals(listOf("NineChannel", "Detki"), sources())
        File(folder.root, "newsru.tsv").renameTo(newsRu)
        File(folder.root, "articles/ninechannel.tsv").delete()
        // Without NineChannel, NewsRu is missing too. So Detki runs before NineChannel, NewsRu
        // after it, and a failure ends the chain.
        assertEquals(listOf("Detki"), sources())
        File(folder.root, "articles/detki.tsv").delete()
        // With the first step failing as well, no articles remain and the error is returned.
        assertEquals(listOf("No Data"), sources())
    }
}
