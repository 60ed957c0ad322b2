/*
 * Maps video payloads to Video models, replacing a null id, title or duration with an empty
 * string; a null list maps to an empty list.
 */
package app.mapper

import app.category.Video
import app.payload.VideoPayload

object VideoMapper {

    fun toVideo(payload: VideoPayload): Video {
        return Video(payload.id ?: "", payload.title ?: "", null, payload.duration ?: "", false, payload.isMan)
    }

    fun map(videoPayloads: List<VideoPayload>?): ArrayList<Video> {
        val videos: ArrayList<Video> = arrayListOf()
        videoPayloads?.forEach {
            videos.add(toVideo(it))
        }
        return videos
    }

}
