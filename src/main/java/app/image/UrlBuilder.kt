/*
 * Joins ApiConfig.baseUrl with fixed path segments to form icon, category and video thumbnail
 * URLs; the icon and category builders return null for a null path.
 */
package app.image

import app.category.Video
import app.data.ApiConfig

object UrlBuilder {

    fun iconUrl(path: String?): String? {
        if (path == null)
            return null
        return ApiConfig.baseUrl + "icon/" + path
    }

    fun categoryUrl(path: String?): String? {
        if (path == null)
            return null
        return ApiConfig.baseUrl + "cat/" + path
    }

    fun thumbUrl(video: Video): String {
        return ApiConfig.baseUrl + "videos/" + video.category?.id + "/thumb/" + video.id + ".jpg"
    }
}
