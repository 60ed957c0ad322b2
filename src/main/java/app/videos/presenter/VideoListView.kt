/*
 * Screen contract for loading, network errors, the video list and errors that may be null.
 */
package app.videos.presenter

import app.category.Video
import ui.loading.LoadingView
import ui.network.NetworkErrorView

interface VideoListView : LoadingView, NetworkErrorView {

    fun showVideos(videos: List<Video>)

    fun showError(throwable: Throwable?)
}
