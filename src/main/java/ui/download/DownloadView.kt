/*
 * Callbacks DownloadPresenter invokes for download start, progress, completion, failure and
 * favorite state.
 */
package ui.download

import java.io.File

interface DownloadView {
  fun onDownloadStarted()
  fun onDownloadComplete(file: File)
  fun onDownloadError(throwable: Throwable)
  fun showProgress(integer: Int)
  fun showFavoriteData(isFavorite: Boolean)
  fun showFavoriteUpdated(isFavorite: Boolean)
}
