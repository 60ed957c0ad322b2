/*
 * Contract for a view that receives either a video list or an error.
 */
package app.search.presenter

import app.category.Video

interface SearchView {

    fun showVideos(videos: List<Video>)

    fun showError(throwable: Throwable)
}
