/*
 * Reports each tracker event to Crashlytics Answers. It uses the built-in rating, share and search
 * event types where they exist and named custom events otherwise. The Answers instance is taken
 * when the tracker is constructed.
 */
package app.tracking

import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.crashlytics.android.answers.RatingEvent
import com.crashlytics.android.answers.SearchEvent
import com.crashlytics.android.answers.ShareEvent
import app.category.Category
import app.category.Video

class CrashlyticsTracker : AnalyticsTracker {

    private val answers = Answers.getInstance()

    override fun logShareApp() {
        answers.logCustom(
                CustomEvent("share_app"))
    }

    override fun logRating(button: String) {
        answers.logRating(
                RatingEvent()
                        .putContentName(button))
    }

    /**
     * The category title and id go into custom attributes named contentName and contentId.
     */
    override fun logCategorySelected(category: Category) {
        answers.logCustom(
                CustomEvent("category_selected")
                        .putCustomAttribute("contentName", category.title)
                        .putCustomAttribute("contentId", category.id))
    }

    /**
     * contentType carries the category title. It is null when the video has no category assigned.
     */
    override fun logFavorite(video: Video) {
        answers.logCustom(
                CustomEvent("favorite")
                        .putCustomAttribute("contentId", video.id)
                        .putCustomAttribute("contentName", video.title)
                        .putCustomAttribute("contentType", video.category?.title))
    }

    /**
     * The share type passed by the caller is recorded as the share method, next to the video's id,
     * title and category title.
     */
    override fun logShare(video: Video, type: String) {
        answers.logShare(
                ShareEvent()
                        .putContentId(video.id)
                        .putContentName(video.title)
                        .putMethod(type)
                        .putContentType(video.category?.title))
    }

    override fun logMoreApps() {
        answers.logCustom(
                CustomEvent("more_apps"))
    }

    /**
     * The query arrives here untrimmed and already filtered for blank input by the composite.
     */
    override fun logSearch(query: String) {
        answers.logSearch(
                SearchEvent()
                        .putQuery(query))
    }
}
