package ui.base

import ek.a_2

open class BasePresenter<out V> {

  val disposables = a_2()
  var view: V? = null
    private set

  open fun attachView(mvpView: @UnsafeVariance V) { view = mvpView }

  /**
   * Clears disposables first, then drops the view; callbacks read view with ?. so a late one does
   * nothing.
   */
  fun detachView() {
    disposables.c()
    view = null
  }

}
