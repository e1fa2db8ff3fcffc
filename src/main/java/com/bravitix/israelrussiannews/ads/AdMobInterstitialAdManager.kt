/*
 * Loads and shows one full-screen interstitial ad at a time and decides how often one may be
 * shown. loadAd stores the preferences handle and requests an ad, asking for non-personalized ads
 * when consent is absent; a loaded ad waits in interstitialAd until it is shown or fails.
 * showAdIfAvailable shows it and, on dismissal or failure, clears it, requests the next one and
 * runs the caller's continuation. When no ad is loaded, the continuation runs at once. canShow
 * returns false until loadAd has run at least once, because preferences is only set there.
 */
package com.bravitix.israelrussiannews.ads

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

private const val PREFS_NAME = "app_prefs"

private const val RETRY_KEY = "app_ad_retry_key"

object AdMobInterstitialAdManager {
    private var preferences: SharedPreferences? = null
    private var interstitialAd: InterstitialAd? = null

    fun loadAd(context: Context, isConsentGiven: Boolean) {
        // Preferences are opened once, on the first load, and kept for canShow.
        if (preferences == null) {
            preferences =
                context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE)
        }
        Log.d("Ads", "interstitial getAdRequest: $isConsentGiven")
        val extras = Bundle()
        if (!isConsentGiven) {
            // Without consent, the AdMob "npa" extra marks the request as non-personalized. With
            // consent, an empty extras bundle is sent.
            extras.putString("npa", "1")
        }

        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()
        InterstitialAd.load(
            context,
            "YOUR_INTERSTITIAL_AD_UNIT_ID",
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    // The ad stays held here until showAdIfAvailable consumes it; a later
                    // successful load replaces it.
                    interstitialAd = ad
                    Log.d("AdMob", "Interstitial Ad Loaded")
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.e("AdMob", "Interstitial Ad Failed: ${adError.message}")
                    interstitialAd = null
                }
            })
    }

    fun showAdIfAvailable(activity: Activity, isConsentGiven: Boolean, onAdDismissed: () -> Unit) {
        if (interstitialAd != null) {
            // The callback is attached before show so that dismiss and show-failure events reach
            // it. Both paths clear the ad, preload another and still call onAdDismissed, so the
            // caller always continues.
            interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    interstitialAd = null
                    loadAd(activity, isConsentGiven)  // Pre-load the next ad
                    onAdDismissed()
                }

                override fun onAdFailedToShowFullScreenContent(error: AdError) {
                    Log.e("AdMob", "Interstitial Ad Failed to Show: ${error.message}")
                    interstitialAd = null
                    loadAd(activity, isConsentGiven)  // Try loading the next ad
                    onAdDismissed()
                }
            }
            interstitialAd?.show(activity)
        } else {
            Log.d("AdMob", "Interstitial Ad Not Available")
            onAdDismissed()  // Continue with the next action if ad is not available
        }
    }

    /**
     * Counts calls in preferences and allows one show per cycle. The stored value starts at 0, and
     * calls that read 0 to 19 store value+1 and return false. The 21st call reads 20, resets to 0
     * and returns true.
     */
    fun canShow(): Boolean {
        val preference = preferences
        if (preference != null) {
            val retryValue = preference.getInt(RETRY_KEY, 0)

            if (retryValue >= 20) {
                preference.edit().putInt(RETRY_KEY, 0).apply()
                return true
            } else {
                preference.edit().putInt(RETRY_KEY, retryValue + 1).apply()
            }
        }
        return false
    }
}
