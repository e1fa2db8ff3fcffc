/*
 * Wraps one private SharedPreferences file, named by PREFERENCE_NAME, as a small key-value store.
 * Every getter and putter opens that same file again, so a value written by a put is read back by
 * the matching get. Writes go through apply(), which updates memory at once and saves to disk in
 * the background. A key never written reads as 0 for Long and Int, and as true for Boolean.
 */
package com.bravitix.israelrussiannews.sharedPreferences

import android.content.Context
import android.content.SharedPreferences

object SharedManager {
    private const val PREFERENCE_NAME = "PREFERENCE_NAME"
    /**
     * Shared by the notification code, which writes this flag when it schedules or cancels the
     * work and reads it for the menu icon.
     */
    const val NOTIFICATION_ENABLED_KEY = "skor.notifications_state_key"

    fun getLong(key: String, context: Context): Long {
        val sharedPref: SharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        // Returns 0 when the key is absent, so a missing value cannot be told apart from a stored
        // zero.
        return sharedPref.getLong(key, 0)
    }

    fun putLong(key: String, value: Long, context: Context) {
        val sharedPref: SharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    fun getInt(key: String, context: Context): Int {
        val sharedPref: SharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        // Returns 0 when the key is absent; the notification counter relies on this to start
        // counting from zero.
        return sharedPref.getInt(key, 0)
    }

    fun putInt(key: String, value: Int, context: Context) {
        val sharedPref: SharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun putBoolean(key: String, value: Boolean, context: Context) {
        val sharedPref: SharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun getBoolean(key: String, context: Context): Boolean {
        val sharedPref: SharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        // The default is true, so any flag that was never written reads as enabled; for example,
        // notifications show as on before they are ever scheduled.
        return sharedPref.getBoolean(key, true)
    }
}
