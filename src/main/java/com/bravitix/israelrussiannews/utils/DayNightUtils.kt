package com.bravitix.israelrussiannews.utils

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.appcompat.app.AppCompatDelegate

import com.bravitix.israelrussiannews.R

class DayNightUtils {

    companion object {
        /**
         * The mode string resource is expected to differ per configuration; only the exact value
         * "d" counts as day.
         */
        fun isDay(context: Context): Boolean {
            return context.resources.getString(R.string.mode) == "d"
        }

        /**
         * The icon shows the mode a tap would switch to: night icon while in day mode.
         */
        fun getMenuItemDrawable(context: Context): Drawable {
            return if (isDay(context)) context.resources.getDrawable(R.drawable.outline_mode_night_24)
                    else context.resources.getDrawable(R.drawable.outline_light_mode_24)
        }


        /**
         * Toggles the app-wide mode and returns the icon and label now to show (the mode a tap would
         * switch to, as in getMenuItemDrawable); callers should use the pair, since isDay still
         * reflects the old configuration until recreation.
         */
        fun setDayNightMode(context: Context): Pair<Drawable, String> {
            val resources = context.resources
            return if (isDay(context)) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                Pair(resources.getDrawable(R.drawable.outline_light_mode_24), resources.getString(R.string.day_mode))
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                Pair(resources.getDrawable(R.drawable.outline_mode_night_24), resources.getString(R.string.night_mode))
            }
        }
    }


}
