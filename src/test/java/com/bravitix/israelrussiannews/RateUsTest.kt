/*
 * Pins the rate-us prompt's trigger count and what each rating leads to. rate() sets the stars on
 * the latest dialog, presses its negative button and runs the main looper, so that any resulting
 * activity start or toast has happened. A rating above three stars opens the store once and stops
 * the prompts. "Maybe later" restarts the count, and three stars or fewer only thanks the user.
 */
package com.bravitix.israelrussiannews

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bravitix.israelrussiannews.menu.InfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class RateUsTest : AppTestBase() {

    /**
     * The dialog is returned so that callers can compare its identity with later dialogs.
     */
    private fun rate(stars: Float): AlertDialog {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<RatingBar>(R.id.ratingBar)!!.rating = stars
        // In this dialog the negative button is the one that submits the rating.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun theTenthTriggerOffersTheDialogAndMoreThanThreeStarsOpenTheStoreOnce() {
        val activity = launch()
        // Nine triggers show nothing, so the tenth is the first to show the dialog.
        repeat(9) { RateUsManager.showRateUsDialogIfCan(activity) }
        assertNull(ShadowDialog.getLatestDialog())
        RateUsManager.showRateUsDialogIfCan(activity)
        val dialog = rate(5f)
        assertEquals("market://details?id=com.bravitix.israelrussiannews", shadowOf(activity).nextStartedActivity.dataString)
        repeat(20) { RateUsManager.showRateUsDialogIfCan(activity) }
        // No new dialog appeared after the store opened, so the rated dialog is still the latest.
        assertSame(dialog, ShadowDialog.getLatestDialog())

        // Without a store app the store's page opens in the browser.
        val page = "https://play.google.com/store/apps/details?id=com.bravitix.israelrussiannews"
        // With activity checks on, starting an intent that nothing resolves fails. Only the
        // browser is registered for the https page, so the market: address has no handler.
        shadowOf(app).checkActivities(true)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(page)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        // This call shows the dialog directly, without counting a trigger.
        RateUsManager.showRateUsDialog(activity)
        rate(4f)
        // Four stars is still above three, so the store opens, this time as the web page.
        assertEquals(page, shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun maybeLaterKeepsTheCycleAndFewStarsThank() {
        val activity = launch()
        repeat(10) { RateUsManager.showRateUsDialogIfCan(activity) }
        val first = ShadowDialog.getLatestDialog() as AlertDialog
        first.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        // Ten more triggers show a fresh dialog, so the neutral button restarted the cycle instead
        // of ending it.
        repeat(10) { RateUsManager.showRateUsDialogIfCan(activity) }
        assertNotSame(first, ShadowDialog.getLatestDialog())

        val info = Robolectric.buildActivity(InfoActivity::class.java).setup().get()
        // The info screen's button shows the dialog at once, without the ten-trigger count.
        info.findViewById<TextView>(R.id.rate_button).performClick()
        rate(3f)
        assertEquals("Благодарим за оценку!", ShadowToast.getTextOfLatestToast())
        // Three stars is not above three, so nothing is started.
        assertNull(shadowOf(info).nextStartedActivity)
    }
}
