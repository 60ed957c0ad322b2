/*
 * Contract for logging app events, implemented once per analytics backend and by a composite that
 * forwards to them.
 */
package app.tracking

import app.category.Category
import app.category.Video

interface AnalyticsTracker {

    fun logShareApp()

    fun logCategorySelected(category: Category)

    fun logFavorite(video: Video)

    fun logShare(video: Video, type: String)

    fun logRating(button: String)

    fun logMoreApps()

    fun logSearch(query: String)
}
