/*
 * Holds the attached view and the presenter's disposables; detachView cancels pending work and
 * drops the view.
 */
package ui.base

import io.reactivex.disposables.CompositeDisposable

open class BasePresenter<out V> {

  val disposables = CompositeDisposable()
  var view: @UnsafeVariance V? = null
    private set

  open fun attachView(mvpView: @UnsafeVariance V) { view = mvpView }

  fun detachView() {
    disposables.clear()
    view = null
  }

}
