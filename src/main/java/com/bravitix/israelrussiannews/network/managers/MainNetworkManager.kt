/*
 * Gathers news articles, weather and currency rates from several request managers into lists for
 * the feed, ordered newest first by pubDate through sort. fetchSync starts every request at once
 * and lets each success append to one shared list, so its callback can fire several times with a
 * growing list. fetchOnlyNews instead chains three news sources one after another into a fresh
 * list and reports once. fetch9ChannelSeparately passes a single source through, only sorting it.
 */
package com.bravitix.israelrussiannews.network.managers

import android.util.Log
import com.bravitix.israelrussiannews.data.Article
import com.bravitix.israelrussiannews.data.CurrentWeather
import com.bravitix.israelrussiannews.interfaces.CurrencyCallback
import com.bravitix.israelrussiannews.interfaces.NetworkCallback
import com.bravitix.israelrussiannews.interfaces.WeatherCallback
import com.bravitix.israelrussiannews.network.Currency
import java.util.Date

class MainNetworkManager(lat: String, lon: String) {
    var lat: String = lat
    var lon: String = lon
    /**
     * These three are nullable and public, yet each fetch method dereferences them with !!, so
     * they must be non-null when a fetch runs or a NullPointerException follows.
     */
    var nineChannelRequestManager: NineChannelRequestManager? = NineChannelRequestManager()
    var israelInfoRequestManager: IsraelInfoRequestManager? = IsraelInfoRequestManager()
    var newsRuRequestManager: NewsRuRequestManager? = NewsRuRequestManager()

    private val detkiRequestManager = DetkiRequestManager()
    private val weatherRequestManager = WeatherRequestManager()
    private val currencyRequestManager = CurrencyRequestManager()
    private val vestyRequestManager = VestyRequestManager()

    /**
     * Shared by every fetchSync call and not cleared here, so repeated calls append to what
     * earlier calls collected; callbacks receive this same instance rather than a copy.
     */
    internal var articleArrayList = ArrayList<Article>()
    /**
     * No completion signal exists: the callback is called once per successful currency, nine
     * channel, Israel info, news ru or Vesty response. Detki and weather successes do not call it;
     * their items are seen only through the shared list. Failures are only logged.
     */
    fun fetchSync(callback: NetworkCallback) {
        detkiRequestManager.fetchDetkiCOILData(object: NetworkCallback {
            override fun onSuccess(articles: ArrayList<Article>) {
                articleArrayList.addAll(articles)
                sort(articleArrayList)
            }
            override fun onFailure(error: String) {
                Log.d(WeatherRequestManager.LOG_TAG, "fetchDetkiCOILData failed , error: $error")
            }
        })

        currencyRequestManager.getCurrency(object: CurrencyCallback {
            override fun onSuccess(currency: Currency) {
                // The currency row is a synthetic Article stamped with the current time, so any
                // later sort places it by that timestamp like an ordinary article.
                articleArrayList.add(0, Article("currency", "", "", "currency", Date(System.currentTimeMillis()), "", "", null, currency, ""))
                callback.onSuccess(articleArrayList)
            }
            override fun onFailure(error: String) {
                Log.d(WeatherRequestManager.LOG_TAG, "getCurrency failed , error: $error")
            }
        })

        var weatherArticle: Article? = null
        weatherRequestManager.getWeather(lat, lon, object : WeatherCallback {
            override fun onSuccess(weather: CurrentWeather) {
                // Weather is wrapped the same way; if it arrives after the last sort, it stays at
                // index 0 until another source triggers a sort.
                weatherArticle = Article("weather", "", "", "weather", Date(System.currentTimeMillis()), "", "", weather, null, null)
                articleArrayList.add(0, weatherArticle!!)
            }
            override fun onFailure(error: String) {
                Log.d(WeatherRequestManager.LOG_TAG, "getWeather failed , error: $error")
            }
        })

        nineChannelRequestManager!!.fetchNineChannelData(object: NetworkCallback {
            override fun onSuccess(articles: ArrayList<Article>) {
                articleArrayList.addAll(articles)
                sort(articleArrayList)
                callback.onSuccess(articleArrayList)
            }
            override fun onFailure(error: String) {
                Log.d(WeatherRequestManager.LOG_TAG, "fetchNineChannelData failed , error: $error")
            }
        })

        israelInfoRequestManager!!.fetchIsraelInfoData(object: NetworkCallback {
            override fun onSuccess(articles: ArrayList<Article>) {
                articleArrayList.addAll(articles)
                sort(articleArrayList)
                callback.onSuccess(articleArrayList)
            }
            override fun onFailure(error: String) {
                Log.d(WeatherRequestManager.LOG_TAG, "fetchIsraelInfoData failed , error: $error")
            }
        })

        newsRuRequestManager!!.fetchNewsRuData(object: NetworkCallback {
            override fun onSuccess(articles: ArrayList<Article>) {
                articleArrayList.addAll(articles)
                sort(articleArrayList)
                callback.onSuccess(articleArrayList)
            }
            override fun onFailure(error: String) {
                Log.d(WeatherRequestManager.LOG_TAG, "fetchNewsRuData failed , error: $error")
            }
        })

        vestyRequestManager.fetchVestyData(object: NetworkCallback {
            override fun onSuccess(articles: ArrayList<Article>) {
                articleArrayList.addAll(articles)
                sort(articleArrayList)
                callback.onSuccess(articleArrayList)
            }
            override fun onFailure(error: String) {
                Log.d(WeatherRequestManager.LOG_TAG, "fetchVestyData failed , error: $error")
            }
        })
    }

    /**
     * Sorts the received list in place and forwards success and failure to the caller, without
     * touching articleArrayList.
     */
    fun fetch9ChannelSeparately(networkCallback: NetworkCallback){
        nineChannelRequestManager!!.fetchNineChannelData(object: NetworkCallback {
            override fun onSuccess(articles: ArrayList<Article>) {
                sort(articles)
                networkCallback.onSuccess(articles)
            }
            override fun onFailure(error: String) {
                networkCallback.onFailure(error)
            }
        })
    }


    /**
     * Each stage starts only after the previous one succeeds, so exactly one callback results if
     * every stage answers once. Only a Detki failure reports failure; a nine channel or news ru
     * failure still reports success with what was collected so far. For example, if Detki gives 5
     * articles and nine channel fails, onSuccess receives those 5.
     */
    fun fetchOnlyNews(callback: NetworkCallback) {
        val localArrayList = ArrayList<Article>()

        detkiRequestManager.fetchDetkiCOILData(object: NetworkCallback {
            override fun onSuccess(articles: ArrayList<Article>) {
                localArrayList.addAll(articles)
                sort(localArrayList)
                    nineChannelRequestManager!!.fetchNineChannelData(object: NetworkCallback {
                        override fun onSuccess(articles: ArrayList<Article>) {
                            localArrayList.addAll(articles)
                            sort(localArrayList)
                            newsRuRequestManager!!.fetchNewsRuData(object: NetworkCallback {
                                override fun onSuccess(articles: ArrayList<Article>) {
                                    localArrayList.addAll(articles)
                                    sort(localArrayList)
                                    callback.onSuccess(localArrayList)

                                }
                                override fun onFailure(error: String) {
                                    Log.d(WeatherRequestManager.LOG_TAG, "fetchNewsRuData failed , error: $error")
                                    callback.onSuccess(localArrayList)
                                }
                            })
                        }
                        override fun onFailure(error: String) {
                            callback.onSuccess(localArrayList)
                            Log.d(WeatherRequestManager.LOG_TAG, "fetchNineChannelData failed , error: $error")
                        }
                    })
                }

            override fun onFailure(error: String) {
                callback.onFailure("No Data")
                Log.d(WeatherRequestManager.LOG_TAG, "fetchDetkiCOILData failed , error: $error")
            }
        })
    }

    /**
     * sortByDescending works in place and is stable, so articles with equal pubDate keep their
     * insertion order.
     */
    internal fun sort(arrayList: ArrayList<Article>) {
        arrayList.sortByDescending { it.pubDate }
    }
}
