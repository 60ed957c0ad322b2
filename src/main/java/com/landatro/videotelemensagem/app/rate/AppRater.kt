/*
 * Builder setters write process-wide settings on the AppRater singleton, and build() counts a
 * launch in the app_rater preferences. showIfNeeded then counts an event and shows the dialog once
 * launches, whole days since install and events all reach their thresholds and the done flag is
 * unset. The settings live only in memory, so the builder must run in each process before
 * showIfNeeded, or every threshold stays 0.
 */
package com.landatro.videotelemensagem.app.rate

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.support.annotation.StringRes
import android.support.v7.app.AlertDialog
import app.image.AppUtils
import com.landatro.videotelemensagem.R

/**
 * Asks for a rating once enough launches, days since install and events have passed, until the
 * user rates or declines. The builder's settings are kept here for showIfNeeded.
 */
object AppRater {
    private const val LAUNCHES = "launches"
    private const val EVENTS = "events"
    private const val INSTALL_TIME = "install_time"
    private const val DONE = "done"
    /**
     * 86,400,000 ms; the final 1000L makes the product a Long.
     */
    private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

    private var title = 0
    private var message = 0
    private var launchTimes = 0
    private var installDays = 0
    private var eventsTimes = 0
    /**
     * Gets the DialogInterface button constant before the prefs change.
     */
    private var listener: ((Int) -> Unit)? = null

    fun with(activity: Activity) = Builder(activity)

    /**
     * Counts one event, then shows the prompt if every threshold is reached.
     */
    fun showIfNeeded(activity: Activity) {
        val prefs = prefs(activity)
        // Saved before the checks, so calls that show nothing still raise the count.
        val events = prefs.getInt(EVENTS, 0) + 1
        prefs.edit().putInt(EVENTS, events).apply()
        // Integer division floors: 71 hours gives 2 days. With no install time stored, the result
        // is 0 days.
        val days = (System.currentTimeMillis() - prefs.getLong(INSTALL_TIME, System.currentTimeMillis())) / DAY_MILLIS
        // Each rule needs the count to reach its threshold: with launches 5 and days 3, the 5th
        // launch at 2 days returns here, and at 3 days it passes.
        if (prefs.getBoolean(DONE, false) || prefs.getInt(LAUNCHES, 0) < launchTimes
                || days < installDays || events < eventsTimes) return

        // Rate and no end the asking; later starts the counts again.
        val onClick = DialogInterface.OnClickListener { _, which ->
            listener?.invoke(which)
            if (which == DialogInterface.BUTTON_NEUTRAL) {
                // Editor.clear is applied before the put whatever the call order, so only the
                // fresh install time survives.
                prefs.edit().clear().putLong(INSTALL_TIME, System.currentTimeMillis()).apply()
            } else {
                prefs.edit().putBoolean(DONE, true).apply()
            }
            if (which == DialogInterface.BUTTON_POSITIVE) AppUtils.openPlayStore(activity)
        }
        AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.rate, onClick)
                .setNeutralButton(R.string.rate_later, onClick)
                .setNegativeButton(R.string.rate_no, onClick)
                .show()
    }

    private fun prefs(context: Context): SharedPreferences =
            context.getSharedPreferences("app_rater", Context.MODE_PRIVATE)

    /**
     * Setters return this builder but write AppRater's fields, so separate builders overwrite each
     * other.
     */
    class Builder(private val activity: Activity) {
        fun setTitle(@StringRes title: Int) = apply { AppRater.title = title }
        fun setMessage(@StringRes message: Int) = apply { AppRater.message = message }
        fun setLaunchTimes(times: Int) = apply { AppRater.launchTimes = times }
        fun setInstallDays(days: Int) = apply { AppRater.installDays = days }
        fun setEventsTimes(times: Int) = apply { AppRater.eventsTimes = times }
        fun setOnRatingListener(listener: (Int) -> Unit) = apply { AppRater.listener = listener }

        /**
         * Counts one launch; the first also stores the install time.
         */
        fun build() {
            val prefs = AppRater.prefs(activity)
            val editor = prefs.edit().putInt(LAUNCHES, prefs.getInt(LAUNCHES, 0) + 1)
            // The contains check keeps the first launch's time; only the later button's clear lets
            // it be set again.
            if (!prefs.contains(INSTALL_TIME)) editor.putLong(INSTALL_TIME, System.currentTimeMillis())
            editor.apply()
        }
    }
}
