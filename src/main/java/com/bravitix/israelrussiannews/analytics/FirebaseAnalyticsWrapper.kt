/*
 * Logs Firebase Analytics events through a shared instance. init must run before sendEvent,
 * because sendEvent dereferences the handle with !! and throws if it is still null. The nested
 * constants supply event names.
 */
package com.bravitix.israelrussiannews.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsWrapper {

    companion object {
        /**
         * Kept in the companion, so the handle is shared by every instance of the wrapper.
         */
        private var mFireBaseAnalytics: FirebaseAnalytics? = null
        val instance = FirebaseAnalyticsWrapper()
    }

    fun init(context: Context) {
        mFireBaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    fun sendEvent(event: String, description: String) {
        val bundle = Bundle()
        // The category joins event and description with an underscore. For example, "Tap_Article"
        // and "x" give "Tap_Article_x".
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, event + "_" + description)
        mFireBaseAnalytics!!.logEvent(event, bundle)
    }

    object AnalyticsConstants {
        const val INFO = "Info_clicked"
        const val DAY_NIGHT = "DayNight_clicked"
        const val CONTACT = "Contact_clicked"
        const val ERROR = "Error_"
        const val TAP = "Tap_Article"
        const val NOTIFICATION_ON = "Notification_on"
        const val NOTIFICATION_OFF = "Notification_off"
        const val RATE_US_CLICKED = "Rate_us_clicked"
        const val RATE_US_CLICKED_SMALL_VALUE = RATE_US_CLICKED + "_small_value"
    }
}
