package ui.download

import app.category.Video
import app.data.VideoRepository
import app.image.SchedulerTransformers
import ek.b_2
import em.a_2
import em.e_2
import ui.base.BasePresenter
import java.io.File
import javax.inject.Inject

class DownloadPresenter @Inject constructor(private val dataManager: VideoRepository)
  : BasePresenter<DownloadView>() {

  /**
   * The subscription goes into disposables, so detachView() ends an unfinished download along with
   * its callbacks.
   */
  fun download(url: String, dest: File) {
    fa.a_2.a(
        disposables,
        dataManager.download(url, dest)
            .a(SchedulerTransformers.flowableTransformer())
            .a(object : e_2<b_2> {
              override fun a(t: b_2) {
                view?.onDownloadStarted()
              }
            })
            .a(object : e_2<Int> {
              override fun a(t: Int) {
                view?.showProgress(t)
              }
            }, object : e_2<Throwable> {
              // Errors reach the view only if one is attached; otherwise they stop here.
              override fun a(t: Throwable) {
                view?.onDownloadError(t)
              }
            }, object : a_2 {
              // Reports the dest given by the caller, not a path from the repository.
              override fun a() {
                view?.onDownloadComplete(dest)
              }
            })
    )
  }

  fun loadFavoriteStatus(video: Video) {
    fa.a_2.a(
        disposables,
        dataManager.isFavorite(video)
          .a(SchedulerTransformers.flowableTransformer())
          .b(object : e_2<Boolean> {
            override fun a(t: Boolean) {
              view?.showFavoriteData(t)
            }
          })
    )
  }

  fun addFavorite(video: Video) {
    fa.a_2.a(
        disposables,
        dataManager.favorite(video)
          .a(SchedulerTransformers.completableTransformer())
          .a(object : a_2 {
            override fun a() {
              // Sends video.isFavorite as it stands after completion; this presenter never sets
              // that flag.
              view?.showFavoriteUpdated(video.isFavorite)
            }
          })
    )
  }

  fun removeFavorite(video: Video) {
    fa.a_2.a(
        disposables,
        dataManager.unFavorite(video)
            .a(SchedulerTransformers.completableTransformer())
            .a(object : a_2 {
              override fun a() {
                view?.showFavoriteUpdated(video.isFavorite)
              }
            })
    )
  }
}
