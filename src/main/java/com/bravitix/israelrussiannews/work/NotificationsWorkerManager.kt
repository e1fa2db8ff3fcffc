/*
 * A periodic WorkManager job that checks the throttle in NotificationsUtils and, only when it
 * allows, fetches articles through DataManager and notifies about one of them. doWork reports
 * success once fetchNews returns, whatever the throttle decided. A fetch failure is ignored.
 */
package com.bravitix.israelrussiannews.work

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.bravitix.israelrussiannews.data.Article
import com.bravitix.israelrussiannews.data.DataManager
import com.bravitix.israelrussiannews.interfaces.DataManagerCallback

class NotificationsWorkerManager(val context: Context, params: WorkerParameters) :Worker(context, params)  {

    override fun doWork(): Result {
        fetchNews()
        return Result.success()
    }

    private fun fetchNews() {
        // When the throttle says no, the run ends here without fetching anything.
        if (!NotificationsUtils.calculateIfCanShow(context))
            return
        DataManager(object : DataManagerCallback{
            override fun onSuccess(articles: ArrayList<Article>) {
                if (!articles.isEmpty()) {
                    // Only articles[0] is shown; its description serves as the notification body.
                    NotificationsUtils.showNotification(context, articles[0].description, articles[0].title, articles[0].link)
                    // Moves the counter from 0 to 1 after a shown notification, which shortens the
                    // gap to the next one.
                    NotificationsUtils.increaseCounter(context)
                }
            }


            override fun onFailure(error: String) {

            }
        })
            .fetchForUpdate()

    }
}
