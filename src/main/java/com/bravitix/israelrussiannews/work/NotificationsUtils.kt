/*
 * Schedules, cancels and shows the latest-news notification, and limits how often the background
 * worker may show one. startNotificationsWork enqueues a periodic job under a fixed unique name
 * and sets the enabled flag in SharedManager. disableNotification cancels the job by the same name
 * and clears the flag. The worker calls calculateIfCanShow, which moves a stored counter forward
 * and lets a run through only when the counter equals MINIMUM_NOTIFICATIONS_SPACE.
 * showNotification then posts a notification whose tap opens MainActivity with the article link.
 * isEnabled and getMenuItemDrawable both read the enabled flag, which counts as true when it was
 * never written.
 */
package com.bravitix.israelrussiannews.work

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.bravitix.israelrussiannews.MainActivity
import com.bravitix.israelrussiannews.R
import com.bravitix.israelrussiannews.sharedPreferences.SharedManager

import java.util.concurrent.TimeUnit

object NotificationsUtils {

    private const val NOTIFICATION_ID = 101
    private const val CHANNEL_ID = "skor.israelnews.latest_channel"
    private const val NOTIFICATIONS_SHOWN = "com.bravitix.israelrussiannews.notification_shown"
    /**
     * calculateIfCanShow compares the counter to this value.
     */
    private const val MINIMUM_NOTIFICATIONS_SPACE = 4

    fun startNotificationsWork(context: Context) {

        val constraints: Constraints =
            Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // Repeats every 60 minutes, which is TimeUnit.HOURS.toMinutes(1), after a first delay of
        // 10 minutes, and runs only while the network is connected.
        val latestNewsRequest = PeriodicWorkRequest.Builder(NotificationsWorkerManager::class.java,
            TimeUnit.HOURS.toMinutes(1),
        TimeUnit.MINUTES)
            .setInitialDelay(10, TimeUnit.MINUTES)
            .setConstraints(constraints)
            .build()

        // REPLACE cancels any job already under this name and enqueues this one fresh, so calling
        // this again restarts the schedule instead of adding a second job.
        WorkManager
            .getInstance(context)
            .enqueueUniquePeriodicWork("skor.israelrussiannews.latest.job_id", ExistingPeriodicWorkPolicy.REPLACE , latestNewsRequest)
        SharedManager.putBoolean(SharedManager.NOTIFICATION_ENABLED_KEY, true, context)


    }

    /**
     * Uses the same unique name as startNotificationsWork; the names must stay in sync for
     * cancellation to work.
     */
    fun disableNotification(context: Context) {
        WorkManager
            .getInstance(context)
            .cancelUniqueWork("skor.israelrussiannews.latest.job_id")
        SharedManager.putBoolean(SharedManager.NOTIFICATION_ENABLED_KEY, false, context)

    }



    fun showNotification(context: Context, text: String, title: String, link: String) {
        val notificationManager: NotificationManager? =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from Android O onward. Creating a channel that already
        // exists on each call is allowed and does not reset the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                    CHANNEL_ID,
                    "Последние новости",
                    NotificationManager.IMPORTANCE_DEFAULT)
            channel.lightColor = ContextCompat.getColor(context, R.color.colorPrimary)
            channel.setShowBadge(true)
            notificationManager?.createNotificationChannel(channel)
        }

        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("link", link)
        // Request code 0 together with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its "link"
        // extra always holds the latest article. Android 12 and later require a mutability flag
        // such as FLAG_IMMUTABLE.
        val  pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val largeIcon = BitmapFactory.decodeResource(context.resources, R.drawable.launcher)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.drawable.launcher)
                .setLargeIcon(largeIcon)
                .setAutoCancel(true)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setChannelId(CHANNEL_ID)
                .setContentIntent(pendingIntent)
                .build()

        // The fixed ID makes each new notification replace the previous one instead of stacking
        // up.
        notificationManager?.notify(NOTIFICATION_ID, notification)
    }

    /**
     * Starting from 0, each call below the limit adds 1 and returns false: 0→1, 1→2, 2→3, 3→4. The
     * fifth call finds 4, resets the counter to 0 and returns true. After a successful show, the
     * worker's increaseCounter sets the counter to 1, so the next true comes on the fourth later
     * run instead of the fifth.
     */
    fun calculateIfCanShow(context: Context): Boolean {
        val count = SharedManager.getInt(NOTIFICATIONS_SHOWN, context)
        return if (count == MINIMUM_NOTIFICATIONS_SPACE) {
            SharedManager.putInt(NOTIFICATIONS_SHOWN, 0, context)
            true
        } else {
            increaseCounter(context)
            false
        }
    }

    /**
     * This is a plain read followed by a write in SharedManager, with no step that increments the
     * stored count directly.
     */
    fun increaseCounter(context: Context) {
        val count = SharedManager.getInt(NOTIFICATIONS_SHOWN, context)
        val result = count + 1
        SharedManager.putInt(NOTIFICATIONS_SHOWN, result, context)

    }

    fun isEnabled(context: Context): Boolean {
        return SharedManager.getBoolean(SharedManager.NOTIFICATION_ENABLED_KEY, context)
    }

    fun getMenuItemDrawable(context: Context): Drawable {
        val resources = context.resources
        // While the flag is true, including when it was never written, the icon shown is the
        // active one.
        return if (SharedManager.getBoolean(SharedManager.NOTIFICATION_ENABLED_KEY, context)) {
            resources.getDrawable(R.drawable.outline_notifications_active_white_24)
        } else {
            resources.getDrawable(R.drawable.outline_notifications_off_white_24)
        }
    }
}
