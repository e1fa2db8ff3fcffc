/*
 * Counts triggers in private shared preferences and, on every tenth one, shows a dialog with a
 * rating bar that asks the user to rate the app. Each call to showRateUsDialogIfCan reads a
 * never-show flag and a counter from the same preference file. The rate button sets that flag, so
 * the prompt stops once the user has answered it. A rating above 3 opens the store page for this
 * package, and a lower one logs an analytics event and shows a toast. clear resets both stored
 * values, so counting starts over.
 */
package com.bravitix.israelrussiannews

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.RatingBar
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.bravitix.israelrussiannews.analytics.FirebaseAnalyticsWrapper
import com.bravitix.israelrussiannews.analytics.FirebaseAnalyticsWrapper.AnalyticsConstants

class RateUsManager {
    companion object {
        /**
         * This is the counter value at which the dialog appears, and the stored count then
         * restarts at 0. With 10, the dialog shows on triggers 10, 20, 30 and so on, until the
         * flag is set.
         */
        private const val NUMBER_OF_TRIGGERS_TO_SHOW = 10


        /**
         * Every method here uses this preference file and these keys. Changing a key string drops
         * the counter and flag already stored under the old one.
         */
        private const val NEWS_PREFS = "news_places_shared_prefs"
        private const val TRIGGERS_COUNTER = "triggers_counter_news"
        private const val NEVER_SHOW_RATE_US = "never_show_rate_us_popup_news"
        fun showRateUsDialogIfCan(context: Context) {
            val prefs = context.getSharedPreferences(NEWS_PREFS, Context.MODE_PRIVATE)
            var neverShow = prefs.getBoolean(NEVER_SHOW_RATE_US, false)
            if (neverShow) {
                return
            }

            // A missing counter reads as 0, so the first call stores 1. On the call where it
            // reaches 10, the dialog is shown and 0 is stored instead of 10.
            var counter = prefs.getInt(TRIGGERS_COUNTER, 0)
            counter++

            if (counter == NUMBER_OF_TRIGGERS_TO_SHOW) {
                showRateUsDialog(context)
                counter = 0
            }

            // The counter is saved even when no dialog was shown, which is how the calls add up.
            // apply updates memory at once and writes to disk in the background.
            prefs.edit().putInt(TRIGGERS_COUNTER, counter).apply()
        }

        /**
         * Resets the counter and clears the never-show flag, so the dialog can appear again after
         * ten more triggers. The two edits are applied separately.
         */
        fun clear(context: Context) {
            val prefs = context.getSharedPreferences(NEWS_PREFS, Context.MODE_PRIVATE)
            prefs.edit().putInt(TRIGGERS_COUNTER, 0).apply()
            prefs.edit().putBoolean(NEVER_SHOW_RATE_US, false).apply()

        }


        /**
         * Shows the dialog without checking the counter or the flag. The rate action sits on the
         * negative button, and its listener captures the inflated view so the rating bar can be
         * read at click time.
         */
        fun showRateUsDialog(context: Context) {
            val alertDialogBuilder = AlertDialog.Builder(context)
            val layoutInflater =
                LayoutInflater.from(context)
            val promptsView = layoutInflater.inflate(R.layout.rate_us_dialog_layout, null)
            alertDialogBuilder.setView(promptsView)
            alertDialogBuilder.setNegativeButton(
                context.getString(R.string.rate_button),
                DialogInterface.OnClickListener { d: DialogInterface, i: Int ->
                    rateUsButtonClicked(
                        context,
                        promptsView,
                        d
                    )
                })
            alertDialogBuilder.setNeutralButton(
                context.getString(R.string.maybe_later),
                DialogInterface.OnClickListener { d: DialogInterface?, i: Int ->
                    maybeLaterClicked(
                        context
                    )
                })
            alertDialogBuilder.show()
        }

        /**
         * Never-show is saved before the rating is read, so any rating, including 0, stops future
         * prompts. The rating is a float compared with > 3, so exactly 3 takes the low path with a
         * toast, while 4 opens the store.
         */
        private fun rateUsButtonClicked(
            context: Context,
            promptsView: View,
            d: DialogInterface
        ) {
            saveNeverShow(context)
            d.cancel()
            val ratingBar = promptsView.findViewById<RatingBar>(R.id.ratingBar)
            if (ratingBar.rating > 3) {
                FirebaseAnalyticsWrapper.instance.sendEvent(
                    AnalyticsConstants.RATE_US_CLICKED,
                    ratingBar.rating.toString()
                )
                openRateUsStorePage(context)
            } else {
                FirebaseAnalyticsWrapper.instance.sendEvent(
                    AnalyticsConstants.RATE_US_CLICKED_SMALL_VALUE,
                    ratingBar.rating.toString()
                )
                Toast.makeText(
                    context,
                    "Благодарим за оценку!",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        private fun saveNeverShow(context: Context) {
            context.getSharedPreferences(NEWS_PREFS, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(NEVER_SHOW_RATE_US, true).apply()
        }

        /**
         * Tries the store app's market URI first. If no activity can handle it, the same package
         * id is opened as a web page instead.
         */
        private fun openRateUsStorePage(context: Context) {
            val appPackageName = context.packageName
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                // No store app: its page opens in the browser.
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    )
                )
            }
        }

        private fun maybeLaterClicked(context: Context) {

        }
    }
}
