/*
 * Turns VideoRepository results into DownloadView calls for one download and for a video's
 * favorite state. Each chain passes through a SchedulerTransformers transformer, then is
 * subscribed and added to the base presenter's disposables, so detachView cancels all of them.
 * Because every callback reads the nullable view, results that arrive after detachView are
 * dropped, not delivered.
 */
package ui.download

import app.category.Video
import app.data.VideoRepository
import app.image.SchedulerTransformers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import ui.base.BasePresenter
import java.io.File
import javax.inject.Inject

class DownloadPresenter @Inject constructor(private val dataManager: VideoRepository)
  : BasePresenter<DownloadView>() {

  /**
   * doOnSubscribe reports the start before any progress value arrives. Each emitted Int then goes
   * to showProgress, a failure goes to onDownloadError, and completion hands back the same dest
   * file that was passed in.
   */
  fun download(url: String, dest: File) {
    disposables.add(
        dataManager.download(url, dest)
            .compose(SchedulerTransformers.observableTransformer())
            .doOnSubscribe(object : Consumer<Disposable> {
              override fun accept(t: Disposable) {
                view?.onDownloadStarted()
              }
            })
            .subscribe(object : Consumer<Int> {
              override fun accept(t: Int) {
                view?.showProgress(t)
              }
            }, object : Consumer<Throwable> {
              override fun accept(t: Throwable) {
                view?.onDownloadError(t)
              }
            }, object : Action {
              override fun run() {
                view?.onDownloadComplete(dest)
              }
            })
    )
  }

  /**
   * Each Boolean the repository emits for this video is passed straight to showFavoriteData.
   */
  fun loadFavoriteStatus(video: Video) {
    disposables.add(
        dataManager.isFavorite(video)
          .compose(SchedulerTransformers.observableTransformer())
          .subscribe(object : Consumer<Boolean> {
            override fun accept(t: Boolean) {
              view?.showFavoriteData(t)
            }
          })
    )
  }

  /**
   * On completion it reports video.isFavorite as read at that moment, not a value given to this
   * method.
   */
  fun addFavorite(video: Video) {
    disposables.add(
        dataManager.favorite(video)
          .compose(SchedulerTransformers.completableTransformer())
          .subscribe(object : Action {
            override fun run() {
              view?.showFavoriteUpdated(video.isFavorite)
            }
          })
    )
  }

  /**
   * Same as addFavorite, except that it goes through unfavorite; the reported flag is again read
   * from video when the completable finishes.
   */
  fun removeFavorite(video: Video) {
    disposables.add(
        dataManager.unfavorite(video)
            .compose(SchedulerTransformers.completableTransformer())
            .subscribe(object : Action {
              override fun run() {
                view?.showFavoriteUpdated(video.isFavorite)
              }
            })
    )
  }
}
