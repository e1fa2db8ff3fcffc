/*
 * Runs MainActivity against the server data written by AppTestBase and checks the feed end to end.
 * It covers the first load's cards and order, and the weather city chosen by a granted location.
 * It also covers the no-internet view when nothing loads, pull-to-refresh, and row taps and
 * shares. Finally it checks the cache read on a second start with the server down, the migration
 * of a version one database, and the analytics events and ad requests.
 */
package com.bravitix.israelrussiannews

import android.Manifest
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bravitix.israelrussiannews.analytics.FirebaseAnalyticsWrapper.AnalyticsConstants
import com.bravitix.israelrussiannews.room.ArticlesDataBase
import com.bravitix.israelrussiannews.web.WebViewActivity
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class MainActivityTest : AppTestBase() {

    private fun row(activity: MainActivity, position: Int): RecyclerView.ViewHolder {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // RecyclerView binds only rows near the screen, so the target row is scrolled into view
        // first and layout gets time to run.
        list.scrollToPosition(position)
        waitUntil("row $position laid out") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!
    }

    @Test
    fun startShowsTheCardsAndEverySourceNewestFirst() {
        val activity = launch()
        assertTrue(activity.findViewById<View>(R.id.drawerLayout).isShown)
        val feed = waitForWholeFeed(activity)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingLayout).visibility)
        // No location permission is granted, so the default coordinates pick the first city.
        assertEquals("Тель-Авив", feed.single { it.source == "weather" }.weather!!.name)
        // This matches ILS over USD in rates.tsv: 3.9712 / 1.0835 ≈ 3.665.
        assertEquals("3.66", feed.single { it.source == "currency" }.currency!!.usd)
        // Newest first: the records carry descending times, and news() leaves out the two cards.
        assertEquals(listOf("NineChannel", "Vesty", "NewsRu", "IsraelInfo", "Detki"), news(feed).map { it.source })
        val position = feed.indexOfFirst { it.source == "Vesty" }
        assertEquals("Источник: vesty.co.il", row(activity, position).itemView.findViewById<TextView>(R.id.publisher).text)
    }

    @Test
    fun aGrantedLocationGivesTheNearestCitysWeather() {
        // The fix at 32.8, 35.0 is nearer the second row of cities.tsv (32.7940, 34.9896) than the
        // first (32.0853, 34.7818).
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val haifa = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 32.8; longitude = 35.0 }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, haifa)
        val feed = feed(launch())
        waitUntil("the weather card") { feed.any { it.source == "weather" } }
        assertEquals("Хайфа", feed.single { it.source == "weather" }.weather!!.name)
    }

    @Test
    fun anEmptyCacheAndFailingFeedsShowNoInternet() {
        // With the server stopped before launch and a fresh database, both the cache and the
        // network are empty, so onFailure finds zero items.
        server.stop()
        val activity = launch()
        waitUntil("the no-internet view") { activity.findViewById<View>(R.id.noInternetLayout).visibility == View.VISIBLE }
        assertTrue(FirebaseAnalytics.getInstance(app).events.any { it.first.startsWith(AnalyticsConstants.ERROR) })
    }

    @Test
    fun pullToRefreshBringsTheChangedFeed() {
        val activity = launch()
        val feed = waitForWholeFeed(activity)
        // Later than every other record, so the new article must lead the news rows.
        write("articles/newsru.tsv", record("2026-12-12 11:00", "Свежая новость", "https://www.newsru.co.il/israel/2.html"))
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipeTorefresh)
        swipe.isRefreshing = true
        // The listener is private, so it is called by reflection in place of a touch gesture;
        // onSuccess must then clear the spinner set above.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
        (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The list read before the refresh is watched until its first news row is the new article.
        waitUntil("the fresh article") { news(feed).firstOrNull()?.title == "Свежая новость" }
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun aRowTapOpensTheArticleInTheWebScreenWhichSharesItsLink() {
        val activity = launch()
        val feed = waitForWholeFeed(activity)
        val position = feed.indexOfFirst { it.source == "NineChannel" }
        row(activity, position).itemView.performClick()
        // Whether or not an interstitial came first, the web screen intent must have been started.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, opened).setup().get()
        assertEquals("http://9tv.co.il/news/1.html", shadowOf(web.findViewById<WebView>(R.id.articleWebView)).lastLoadedUrl)
        shadowOf(web).clickMenuItem(R.id.action_share)
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        val shared = shadowOf(web).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("http://9tv.co.il/news/1.html", shared.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aRowsShareButtonSendsTheTitleAndLink() {
        val activity = launch()
        val feed = waitForWholeFeed(activity)
        val position = feed.indexOfFirst { it.source == "Vesty" }
        row(activity, position).itemView.findViewById<View>(R.id.shareButton).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Поделиться", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("Новость Вестей") && text.contains("https://www.vesty.co.il/articles/1"))
    }

    @Test
    fun storedArticlesShowOnTheNextStartBeforeTheNetwork() {
        // The first run fills the database from the server; the count of seven includes the two
        // cards.
        waitForWholeFeed(launch())
        val dao = ArticlesDataBase.getInstance(app)!!.articlesDataDao()
        waitUntil("the stored feed") { inBackground { dao.articlesCounter() } == 7 }
        // The second launch has no network, so all seven rows come from Room, the cards rebuilt
        // from their JSON columns.
        server.stop()
        val feed = feed(launch())
        waitUntil("the cached feed") { feed.size == 7 }
        // The 21.4 in cities.tsv shows as 21°C, and 3.9712 / 0.8391 ≈ 4.73 for the pound.
        assertEquals("21°C", feed.single { it.source == "weather" }.weather!!.temperature)
        assertEquals("4.73", feed.single { it.source == "currency" }.currency!!.pound)
        assertEquals("vesty.co.il", feed.single { it.source == "Vesty" }.publisherName)
    }

    @Test
    fun aVersionOneDatabaseMigratesToVersionTwo() {
        // Builds the version one schema by hand before Room opens the file; its column list has no
        // publisher column.
        val file = app.getDatabasePath("articles.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE articlesData (title TEXT NOT NULL, source TEXT NOT NULL, description TEXT NOT NULL, link TEXT NOT NULL, pubDate INTEGER, imageURL TEXT NOT NULL, text TEXT NOT NULL, weather TEXT, currency TEXT, PRIMARY KEY(link))")
            db.execSQL("INSERT INTO articlesData VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf("Старая новость", "NewsRu", "Описание", "https://www.newsru.co.il/old.html", 1765000000000L, "", "", null, null))
            // Version 1 makes Room run its migration when the app opens the database.
            db.version = 1
        }
        // With the server down, the only row is the migrated one, and its new column reads as
        // null.
        server.stop()
        val feed = feed(launch())
        waitUntil("the stored article") { feed.isNotEmpty() }
        assertEquals("Старая новость", feed.single().title)
        assertNull(feed.single().publisherName)
    }

    @Test
    fun eventsReachAnalyticsAndTheAdsStandInLetsTheAppCarryOn() {
        val activity = launch()
        assertNotNull(activity.findViewById<AdView>(R.id.adView).request)
        // An npa value of "1" in the AdMob network extras asks for non-personalized ads.
        assertEquals("1", InterstitialAd.lastRequest.networkExtras[AdMobAdapter::class.java]!!.getString("npa"))
        val feed = waitForWholeFeed(activity)
        row(activity, feed.indexOfFirst { it.source == "Detki" }).itemView.performClick()
        assertNotNull(shadowOf(activity).nextStartedActivity)
        // The tap event is the last one logged, coming after the load events.
        val tap = FirebaseAnalytics.getInstance(app).events.last()
        assertEquals(AnalyticsConstants.TAP, tap.first)
        // The category value joins a fixed prefix with the tapped article's source.
        assertEquals("Tap_Article_Detki", tap.second.getString(FirebaseAnalytics.Param.ITEM_CATEGORY))
    }
}
