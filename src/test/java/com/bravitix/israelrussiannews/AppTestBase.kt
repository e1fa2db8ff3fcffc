/*
 * Base for Robolectric tests that run the whole app against a local server. Before each test it
 * clears singletons that would otherwise survive from an earlier test. It then writes the server's
 * tab-separated data files into a temporary folder, starts the server on that folder and starts
 * the providers; after the test the server stops. Helpers launch MainActivity, read the adapter's
 * list and step the main looper, so tests drive the real asynchronous loads and keep database
 * calls off the main thread.
 */
package com.bravitix.israelrussiannews

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.bravitix.israelrussiannews.adapters.ArticlesRecyclerViewAdapter
import com.bravitix.israelrussiannews.ads.AdMobInterstitialAdManager
import com.bravitix.israelrussiannews.data.Article
import com.bravitix.israelrussiannews.interfaces.NetworkCallback
import com.bravitix.israelrussiannews.room.ArticlesDataBase
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.AppLauncher
import stubs.StubServer
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * Starts the app's host for each test: the local server on records the test writes (one article
 * per source by default), the manifest's providers, and fresh singletons.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    @get:Rule
    val folder = TemporaryFolder()
    lateinit var server: StubServer
    val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startHost() {
        // WorkManager and App Startup keep static instances; nulling them by reflection lets each
        // test's new application initialise them again.
        for (name in listOf("sDefaultInstance", "sDelegatedInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // Resets the interstitial manager's cached preferences, so nothing from an earlier test's
        // application carries over.
        AdMobInterstitialAdManager::class.java.getDeclaredField("preferences").apply { isAccessible = true }.set(null, null)
        ArticlesDataBase.getInstance(app)!!.destroyInstance()
        // Clears the recorded analytics events, so assertions see only this test's events.
        FirebaseAnalytics.getInstance(app).events.clear()
        // Night mode is process-wide, so this undoes a switch made by an earlier test such as
        // DrawerTest.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // The first city's coordinates equal MainActivity's defaults, so a start without location
        // gets it; the second is nearest the fix one test grants.
        write("cities.tsv", "Тель-Авив\t32.0853\t34.7818\t21.4\t18.2\t23.9\t64\t02d", "Хайфа\t32.7940\t34.9896\t19.1\t16.4\t21.2\t70\t10d")
        // EUR is 1, and the tests expect ILS over each currency, e.g. 3.9712 / 0.8391 ≈ 4.73 for
        // the pound.
        write("rates.tsv", "EUR\t1", "USD\t1.0835", "ILS\t3.9712", "GBP\t0.8391", "RUB\t98.4567")
        // One article per source, each at a different time, so the newest-first order the tests
        // expect is the order written here.
        write("articles/ninechannel.tsv", record("2026-12-12 09:00", "Новость девятого канала", "http://9tv.co.il/news/1.html"))
        write("articles/vesty.tsv", record("2026-12-12 07:00", "Новость Вестей", "https://www.vesty.co.il/articles/1"))
        write("articles/newsru.tsv", record("2026-12-11 20:00", "Новость NewsRu", "https://www.newsru.co.il/israel/1.html"))
        write("articles/israelinfo.tsv", record("2026-12-11 12:00", "Новость IsraelInfo", "https://news.israelinfo.co.il/1"))
        write("articles/detki.tsv", record("2026-12-11 10:00", "Новость Детки", "https://www.detki.co.il/news/1.html"))
        // The files stay writable while the server runs; pull-to-refresh rewrites one and expects
        // the change on the next request.
        server = StubServer.start(folder.root)
        AppLauncher.startProviders()
    }

    @After
    fun stopHost() {
        server.stop()
    }

    fun write(name: String, vararg rows: String) {
        // Rows are joined by newlines with no trailing one, and parent folders are created, so a
        // name like "articles/x.tsv" works.
        File(folder.root, name).apply { parentFile!!.mkdirs() }.writeText(rows.joinToString("\n"))
    }

    /**
     * Builds one tab-separated row of date, title, description, link and image; the default image
     * swaps the link's last segment, so ".../news/1.html" gives ".../news/image.png".
     */
    fun record(date: String, title: String, link: String, description: String = "Описание: $title", image: String = link.substringBeforeLast('/') + "/image.png") =
        listOf(date, title, description, link, image).joinToString("\t")

    /**
     * Parses the records' date format as UTC.
     */
    fun utc(date: String): Date = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(date)!!

    /**
     * setup() runs create, start and resume, so onCreate's loads have already begun when this
     * returns.
     */
    fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    /**
     * Reads the list the feed adapter exposes, found through the activity's view.
     */
    fun feed(activity: MainActivity): ArrayList<Article> =
        (activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as ArticlesRecyclerViewAdapter).articles

    /**
     * Drops the weather and currency cards, leaving only news rows.
     */
    fun news(feed: List<Article>) = feed.filter { it.source != "weather" && it.source != "currency" }

    /**
     * The whole feed means all five source articles plus the two cards, seven items in all.
     */
    fun waitForWholeFeed(activity: MainActivity): ArrayList<Article> = feed(activity).also { feed ->
        waitUntil("the whole feed") { news(feed).size == 5 && feed.size == 7 }
    }

    /** Lets the main looper run, its clock moving, until the condition holds. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        // Thirty seconds of real time before the wait fails with the given description.
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // Advancing the looper clock by 50 ms runs posted UI work such as runOnUiThread
            // blocks; the short real sleep gives background threads time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Runs one fetch and returns its articles or its error. */
    fun fetch(start: (NetworkCallback) -> Unit): Pair<ArrayList<Article>?, String?> {
        // Set by whichever callback fires, and the wait ends on the first one.
        var result: Pair<ArrayList<Article>?, String?>? = null
        start(object : NetworkCallback {
            override fun onSuccess(articles: ArrayList<Article>) {
                result = articles to null
            }

            override fun onFailure(error: String) {
                result = null to error
            }
        })
        waitUntil("an answer") { result != null }
        return result!!
    }

    /** Room refuses the main thread. */
    fun <T> inBackground(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()
}
