/*
 * Filters a fixed list of videos by title each time a SearchVideoEvent arrives on the RxBus, and
 * sends each result to the attached SearchView. observeSearch subscribes to the bus once. Each
 * event then starts its own filtering Single, whose result or error is delivered on the main
 * thread. Every subscription is added to the disposables inherited from BasePresenter.
 */
package app.search.presenter

import android.text.TextUtils
import app.category.Video
import app.image.RxBus
import app.image.SchedulerTransformers
import app.search.event.SearchVideoEvent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import ui.base.BasePresenter
import javax.inject.Inject

class SearchPresenter @Inject constructor(private val rxBus: RxBus) : BasePresenter<SearchView>() {

    fun observeSearch(items: List<Video>) {
        disposables += rxBus.eventsOf(SearchVideoEvent::class.java)
                .compose(SchedulerTransformers.observableTransformer())
                .subscribe({
                    // Each event filters the list captured when observeSearch was called, so
                    // successive queries do not narrow each other.
                    searchVideos(it.text, items)
                })
    }

    // An empty query returns the full list without filtering
    private fun getObservableSearch(sequence: CharSequence, data: List<Video>): Single<List<Video>> {
        return if (TextUtils.isEmpty(sequence)) {
            Single.just(data)
        } else {
            // Keeps the videos accepted by matchesTitle in their original order; if nothing
            // matches, the result is an empty list.
            Observable.fromIterable(data)
                    .filter { it.matchesTitle(sequence) }
                    .toList()
        }
    }

    private fun searchVideos(text: CharSequence, items: List<Video>) {
        disposables += getObservableSearch(text, items)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // view is null when no view is attached, and then the result is dropped.
                    view?.showVideos(it)
                }, {
                    view?.showError(it)
                })
    }
}
