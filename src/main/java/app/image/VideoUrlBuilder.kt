/*
 * Builds the mp4 URL from ApiConfig.baseUrl, the video's category id and its id; getVideoUrl only
 * delegates to buildVideoUrl.
 */
package app.image

import app.category.Video
import app.data.ApiConfig

object VideoUrlBuilder {

    fun buildVideoUrl(video: Video): String {
        return ApiConfig.baseUrl + "videos/" + video.category?.id + "/" + video.id + ".mp4"
    }

    fun getVideoUrl(video: Video): String {
        return buildVideoUrl(video)
    }
}
