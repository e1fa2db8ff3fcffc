/*
 * Pins three small rules: the article–entity round trip, the XML clean-up interceptor and the
 * interstitial gate's call count.
 */
package com.bravitix.israelrussiannews

import com.bravitix.israelrussiannews.ads.AdMobInterstitialAdManager
import com.bravitix.israelrussiannews.data.Article
import com.bravitix.israelrussiannews.data.CurrentWeather
import com.bravitix.israelrussiannews.network.Currency
import com.bravitix.israelrussiannews.network.XmlInterceptor
import com.bravitix.israelrussiannews.viewModel.Transformator
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import java.util.Date

class RulesTest : AppTestBase() {

    @Test
    fun transformatorRoundTripKeepsArticlesWeatherAndCurrencyNewestFirst() {
        // Both the Currency constructor and the fields take raw rate strings.
        val currency = Currency("3.9712").apply { usd = "3.6652"; pound = "4.7327"; rub = "0.0403" }
        val weather = CurrentWeather(294.65, "02d", 291.35, 297.05, 64, "Тель-Авив")
        val older = Article("NewsRu", "Старая", "Описание", "https://www.newsru.co.il/1.html", Date(1000), "", "", null, null, "newsru.co.il")
        // Date(2000) is newer than the other article's Date(1000), so this article must come back
        // first.
        val newer = Article("weather", "", "", "weather", Date(2000), "", "", weather, currency, null)
        val back = Transformator.transformArticlesEntityListToArticles(
            listOf(older, newer).map { Transformator.transformArticleToArticleEntity(it) })
        assertEquals(listOf("weather", "NewsRu"), back.map { it.source })
        // The Kelvin values are converted to Celsius and the fraction is dropped, not rounded:
        // 297.05 K is 23.9 °C and reads 23°C, and 294.65 K is 21.5 °C and reads 21°C.
        assertEquals(listOf("21°C", "18°C", "23°C", "64%", "Тель-Авив", "02d"),
            back[0].weather!!.run { listOf(temperature, minimumTemperature, maximumTemperature, humidity, name, iconCode) })
        // Rates are cut, not rounded: 3.6652 reads 3.66 and 0.0403 reads 0.04.
        assertEquals(listOf("3.97", "3.66", "4.73", "0.04"), back[0].currency!!.run { listOf(euro, usd, pound, rub) })
        assertEquals("newsru.co.il", back[1].publisherName)
    }

    @Test
    fun xmlInterceptorReplacesGuillemetsAndDropsEntities() {
        // The second interceptor answers in place of the network. The XmlInterceptor, added first,
        // gets that answer from chain.proceed and rewrites the body.
        val client = OkHttpClient.Builder().addInterceptor(XmlInterceptor()).addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("text/xml"), "«Тема» &quot;цитата&quot; &mdash; &laquo;x&raquo; &lt;b&gt;"))
                .build()
        }.build()
        val body = client.newCall(Request.Builder().url("http://9tv.co.il/").build()).execute().body()!!.string()
        // Literal guillemets and &mdash; each become a hyphen, while &quot;, &laquo;, &raquo;,
        // &lt; and &gt; vanish.
        assertEquals("-Тема- цитата - x b", body)
    }

    @Test
    fun theInterstitialGateOpensOnTheTwentyFirstCallAndStartsOver() {
        assertFalse(AdMobInterstitialAdManager.canShow())
        AdMobInterstitialAdManager.loadAd(app, true)
        val open = (1..42).filter { AdMobInterstitialAdManager.canShow() }
        // Counting from the first call after loadAd, calls 21 and 42 are the only ones that open,
        // so the count restarts after each opening.
        assertEquals(listOf(21, 42), open)
    }
}
