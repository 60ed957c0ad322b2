/*
 * Logs each tracker event to Firebase Analytics as a named event with a Bundle of string
 * parameters. The FirebaseAnalytics instance is taken from the given context when the tracker is
 * constructed.
 */
package app.tracking

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import app.category.Category
import app.category.Video

class FirebaseTracker(context: Context) : AnalyticsTracker {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * An empty bundle is sent because the event name alone identifies it.
     */
    override fun logShareApp() {
        val params = Bundle()

        firebaseAnalytics.logEvent("share_app", params)
    }

    override fun logRating(button: String) {
        val params = Bundle()
        params.putString("item_name", button)

        firebaseAnalytics.logEvent("rating", params)
    }

    override fun logCategorySelected(category: Category) {
        val params = Bundle()
        params.putString("item_id", category.id)
        params.putString("item_name", category.title)

        firebaseAnalytics.logEvent("category_selected", params)
    }

    override fun logFavorite(video: Video) {
        val params = Bundle()
        params.putString("item_id", video.id)
        // The safe call stores null here when the video has no category.
        params.putString("item_category", video.category?.title)
        params.putString("item_name", video.title)

        firebaseAnalytics.logEvent("favorite", params)
    }

    override fun logShare(video: Video, type: String) {
        val params = Bundle()
        params.putString("item_id", video.id)
        params.putString("item_category", video.category?.title)
        params.putString("item_name", video.title)
        // The share type is stored under "source", next to the video's id, category and title.
        params.putString("source", type)

        firebaseAnalytics.logEvent("share", params)
    }

    override fun logMoreApps() {
        val params = Bundle()

        firebaseAnalytics.logEvent("more_apps", params)
    }

    override fun logSearch(query: String) {
        val params = Bundle()
        // The query is stored under "search_term" as received.
        params.putString("search_term", query)

        firebaseAnalytics.logEvent("search", params)
    }
}
