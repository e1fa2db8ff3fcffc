/*
 * Launches the feed and works each drawer item in turn. Info opens InfoActivity with its title and
 * text, and contacts shows a dialog. The notification item cancels and then re-enqueues the unique
 * work, changing its title and toast each time. The day/night item switches to night mode, and a
 * fresh launch shows the same label. The test ends by checking that the analytics events, errors
 * aside, arrived in exactly that order.
 */
package com.bravitix.israelrussiannews

import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.bravitix.israelrussiannews.analytics.FirebaseAnalyticsWrapper.AnalyticsConstants
import com.bravitix.israelrussiannews.menu.InfoActivity
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class DrawerTest : AppTestBase() {

    /**
     * WorkManager keeps its work in Room, so the blocking query runs through inBackground.
     */
    private fun workStates() = inBackground {
        WorkManager.getInstance(app).getWorkInfosForUniqueWork("skor.israelrussiannews.latest.job_id").get().map { it.state }
    }

    @Test
    fun theDrawerItemsDoWhatTheySay() {
        val activity = launch()
        assertEquals("Русские новости Израиля", activity.findViewById<TextView>(R.id.aTitle).text)
        assertEquals("1.0", activity.findViewById<TextView>(R.id.version).text)
        val menu = activity.findViewById<NavigationView>(R.id.navigation).menu

        menu.performIdentifierAction(R.id.action_info, 0)
        // The info item only starts an intent; building the activity from that intent checks what
        // its extras actually show.
        val info = Robolectric.buildActivity(InfoActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("О приложении", info.title)
        assertEquals(app.getString(R.string.info_data), info.findViewById<TextView>(R.id.textView).text)

        menu.performIdentifierAction(R.id.action_contacts, 0)
        val contacts = ShadowDialog.getLatestDialog()
        assertTrue(contacts.isShowing)
        assertEquals("Связаться с нами", contacts.findViewById<TextView>(R.id.title).text)

        val notification = menu.findItem(R.id.action_notification)
        // Notifications start out enabled, so the launch enqueued the work; one tap cancels it.
        assertEquals(listOf(WorkInfo.State.ENQUEUED), workStates())
        menu.performIdentifierAction(R.id.action_notification, 0)
        assertEquals(listOf(WorkInfo.State.CANCELLED), workStates())
        assertEquals("Уведомления выключены", notification.title)
        assertEquals(app.getString(R.string.notification_off_toast), ShadowToast.getTextOfLatestToast())
        menu.performIdentifierAction(R.id.action_notification, 0)
        // After re-enabling, the list may still hold the cancelled entry, hence a membership check
        // rather than equality.
        assertTrue(WorkInfo.State.ENQUEUED in workStates())
        assertEquals("Уведомления включены", notification.title)
        assertEquals(app.getString(R.string.notification_on_toast), ShadowToast.getTextOfLatestToast())

        val dayNight = menu.findItem(R.id.action_nigth_day)
        menu.performIdentifierAction(R.id.action_nigth_day, 0)
        // From the follow-system mode reset in AppTestBase, the first toggle goes to night.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals("Дневной режим", dayNight.title)
        // A second launch builds its menu from the stored mode, so the label carries over.
        val night = launch().findViewById<NavigationView>(R.id.navigation).menu
        assertEquals("Дневной режим", night.findItem(R.id.action_nigth_day).title)

        // Error events are filtered out because the feed loads log their own failures apart from
        // the drawer.
        assertEquals(
            listOf(AnalyticsConstants.INFO, AnalyticsConstants.CONTACT, AnalyticsConstants.NOTIFICATION_OFF,
                AnalyticsConstants.NOTIFICATION_ON, AnalyticsConstants.DAY_NIGHT),
            FirebaseAnalytics.getInstance(app).events.map { it.first }.filter { !it.startsWith("Error") })
    }
}
