/*
 * Checks that the job the app schedules at launch posts a notification for the newest article, and
 * that tapping it opens that article. The test builds the enqueued worker itself, runs doWork on
 * the test thread, and checks the notification manager's shadow after each run. Only the fifth run
 * may post, and it posts exactly one notification. The notification's content intent then goes
 * through the main activity into WebViewActivity.
 */
package com.bravitix.israelrussiannews

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.webkit.WebView
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.Worker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.WorkManager
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.bravitix.israelrussiannews.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.UUID
import java.util.concurrent.Executors

class NotificationsWorkerTest : AppTestBase() {

    @Test
    fun theWorkerNotifiesOfTheNewestArticleWhoseTapOpensIt() {
        write("articles/newsru.tsv", record("2026-12-12 12:00", "Главная новость дня", "https://www.newsru.co.il/israel/9.html"))
        launch()
        // The worker the app enqueued, built as WorkManager builds it.
        val work = inBackground { WorkManager.getInstance(app).getWorkInfosForUniqueWork("skor.israelrussiannews.latest.job_id").get().single() }
        val executor = Executors.newSingleThreadExecutor()
        // One single-thread executor serves as both the background and the task executor. The
        // progress and foreground updaters return futures that are never completed.
        val parameters = WorkerParameters(UUID.randomUUID(), Data.EMPTY, work.tags, WorkerParameters.RuntimeExtras(), 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> SettableFuture.create() }, ForegroundUpdater { _, _, _ -> SettableFuture.create() })
        val worker = WorkerFactory.getDefaultWorkerFactory()
            .createWorkerWithDefaultFallback(app, work.tags.first { it.endsWith("NotificationsWorkerManager") }, parameters) as Worker
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The first four runs must post nothing, so the rule that makes the fifth run post is
        // pinned here.
        repeat(4) {
            worker.doWork()
            // Anything the worker posted to the main looper runs before the check.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(notifications.allNotifications.isEmpty())
        }
        worker.doWork()
        waitUntil("the notification") { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals("Главная новость дня", notification.extras.getString(Notification.EXTRA_TITLE))

        // The main activity must forward the tap, and the intent it starts is then built into a
        // real WebViewActivity.
        val main = launch(shadowOf(notification.contentIntent).savedIntent)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals("https://m.newsru.co.il/israel/9.html", shadowOf(web.findViewById<WebView>(R.id.articleWebView)).lastLoadedUrl)
    }
}
