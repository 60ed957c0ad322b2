/*
 * Sends each analytics call to a Crashlytics-based tracker and a Firebase-based tracker, created
 * once in init in that order. Every log method loops over that list, so both backends get the same
 * event with the same arguments.
 */
package app.tracking

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import app.category.Category
import app.category.Video
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CompositeTracker @Inject constructor(
        context: Context) : AnalyticsTracker {

    /**
     * Filled only in init and not changed afterwards, so every call reaches the same two backends.
     */
    private val trackers: MutableList<AnalyticsTracker>
            = ArrayList()

    init {
        trackers.add(CrashlyticsTracker())
        trackers.add(FirebaseTracker(context))
    }

    override fun logShareApp() {
        for (tracker in trackers) {
            tracker.logShareApp()
        }
    }

    override fun logRating(button: String) {
        for (tracker in trackers) {
            tracker.logRating(button)
        }
    }

    override fun logCategorySelected(category: Category) {
        for (tracker in trackers) {
            tracker.logCategorySelected(category)
        }
    }

    override fun logFavorite(video: Video) {
        for (tracker in trackers) {
            tracker.logFavorite(video)
        }
    }

    override fun logShare(video: Video, type: String) {
        for (tracker in trackers) {
            tracker.logShare(video, type)
        }
    }

    /**
     * Maps a dialog button code to a rating label, for example BUTTON_POSITIVE gives "rate". An
     * unknown code leaves the label empty but still logs it. This method is not part of
     * AnalyticsTracker, so callers need the CompositeTracker type.
     */
    fun logRatingAction(action: Int) {
        var button = ""
        when (action) {
            DialogInterface.BUTTON_NEUTRAL -> button = "later_rate"
            DialogInterface.BUTTON_POSITIVE -> button = "rate"
            DialogInterface.BUTTON_NEGATIVE -> button = "not_rate"
        }
        for (tracker in trackers) {
            tracker.logRating(button)
        }
    }

    override fun logMoreApps() {
        for (tracker in trackers) {
            tracker.logMoreApps()
        }
    }

    override fun logSearch(query: String) {
        // Blank queries are dropped, for example "   " trims to empty and nothing is logged. A
        // non-blank query is passed on without trimming.
        if (TextUtils.isEmpty(query) || TextUtils.isEmpty(query.trim())) {
            return
        }
        for (tracker in trackers) {
            tracker.logSearch(query)
        }
    }
}
