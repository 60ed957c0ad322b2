/*
 * Supplies a VideoListView with videos, either fetched from VideoRepository for a category or
 * passed in as a list, and posts search text to the bus as a SearchVideoEvent. attachView binds
 * the loading and retry transformers to the view. fetchVideos then composes both transformers into
 * the repository stream before subscribing. Results and errors reach the view only while one is
 * attached.
 */
package app.videos.presenter

import app.category.Category
import app.category.Video
import app.data.VideoRepository
import app.image.RxBus
import app.image.SchedulerTransformers
import app.search.event.SearchVideoEvent
import io.reactivex.rxkotlin.plusAssign
import ui.base.BasePresenter
import ui.loading.LoadingTransformer
import ui.network.RetryTransformer
import javax.inject.Inject

class VideoListPresenter @Inject constructor(
        private val dataManager: VideoRepository,
        private val rxBus: RxBus) : BasePresenter<VideoListView>() {

    /**
     * One instance is shared by every fetch and is bound to the view in attachView.
     */
    private val videosLifecycle = LoadingTransformer<List<Video>>()

    private val errorLifecycle = RetryTransformer<List<Video>>()

    override fun attachView(view: VideoListView) {
        super.attachView(view)
        disposables += videosLifecycle
                .bind(view)
        disposables += errorLifecycle
                .bind(view)
    }

    /**
     * A category takes priority over a supplied list; with neither, showError receives null, which
     * VideoListView accepts.
     */
    fun loadVideos(category: Category?, videos: ArrayList<Video>?) {
        if (category != null) {
            fetchVideos(category)
        } else if (videos != null) {
            view?.showVideos(videos)
        } else {
            view?.showError(null)
        }
    }

    private fun fetchVideos(category: Category) {
        disposables += dataManager.getVideos(category)
                .compose(SchedulerTransformers.observableTransformer())
                .compose(videosLifecycle)
                .compose(errorLifecycle)
                .subscribe({
                    view?.showVideos(it)
                }, {
                    view?.showError(it)
                })
    }

    /**
     * The filtering itself happens in whichever SearchPresenter is observing the bus.
     */
    fun search(text: CharSequence) {
        rxBus.post(SearchVideoEvent(text.toString()))
    }
}
