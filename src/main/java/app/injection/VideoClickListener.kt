/*
 * Callback through which a list row reports the video the user tapped.
 */
package app.injection

import app.category.Video

interface VideoClickListener {

    fun onVideoClicked(video: Video)
}
