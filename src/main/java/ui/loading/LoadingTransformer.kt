/*
 * Streams composed with this transformer publish a show event when they are subscribed and a hide
 * event when they finish or are disposed. A view connected through bind gets these as showLoading
 * and hideLoading calls. The subjects are PublishSubjects, so only views bound at the moment of an
 * event see it, and bind has to come before subscribing to catch the first show. A single instance
 * can be applied to several streams and bound to several views.
 */
package ui.loading

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * Gives Observable and Single streams the same show and hide signalling through two subjects.
 */
class LoadingTransformer<T> : ObservableTransformer<T, T>, SingleTransformer<T, T> {
  /**
   * PublishSubjects keep no value and replay nothing; an event sent while no view is bound is
   * lost.
   */
  private val showSubject = PublishSubject.create<Unit>()
  private val hideSubject = PublishSubject.create<Unit>()

  /**
   * Each call adds a new pair of subscriptions, so several views can be bound at once. Disposing
   * the returned disposable stops updates to that view only.
   */
  fun bind(view: LoadingView): Disposable {
    val disposables = CompositeDisposable()

    // observeOn moves the view calls to the main thread, because the signals are sent on whatever
    // thread subscribes to or ends the composed stream.
    disposables.add(
        showSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ShowLoadingObserver(view))
    )

    disposables.add(
        hideSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(HideLoadingObserver(view))
    )

    return disposables
  }

  /**
   * Shows loading when the doOnSubscribe callback fires and hides it from the no-argument action.
   */
  override fun apply(upstream: Observable<T>): ObservableSource<T> {
    return upstream
        .doOnSubscribe(
            object : Consumer<Disposable> {
              override fun accept(v: Disposable) {
                signalShowLoading()
              }
            }
        )
        .doFinally(
            object : Action {
              override fun run() {
                hiddenLoading()
              }
            }
        )
  }

  /**
   * For a Single, doFinally runs once after success, error or disposal, so every show is followed
   * by exactly one hide.
   */
  override fun apply(upstream: Single<T>): SingleSource<T> {
    return upstream
        .doOnSubscribe(
            object : Consumer<Disposable> {
              override fun accept(t: Disposable) {
                signalShowLoading()
              }
            }
        )
        .doFinally(
            object : Action {
              override fun run() {
                hiddenLoading()
              }
            }
        )
  }

  private fun signalShowLoading() {
    showSubject.onNext(Unit)
  }

  private fun hiddenLoading() {
    hideSubject.onNext(Unit)
  }

  /**
   * Adapts a Unit event from the subjects into a call on the bound view; HideLoadingObserver does
   * the same for hideLoading.
   */
  private class ShowLoadingObserver(private val view: LoadingView) : Consumer<Unit> {
    override fun accept(t: Unit) {
      view.showLoading()
    }
  }

  private class HideLoadingObserver(private val view: LoadingView) : Consumer<Unit> {
    override fun accept(t: Unit) {
      view.hideLoading()
    }
  }
}
