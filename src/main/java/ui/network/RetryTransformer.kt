/*
 * Composed streams tell a bound NetworkErrorView to hide on every subscription attempt and retry
 * any failure after a growing delay. If the error that ends the retries is a network error, the
 * view is told to show and subscribers get RetriesExhaustedException. Any other error reaches them
 * unchanged. Signals go through PublishSubjects and reach the view on the main thread, so bind has
 * to come before subscribing.
 */
package ui.network

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.zipWith
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

class RetryTransformer<T : Any> : ObservableTransformer<T, T> {

  /**
   * Counts all subscriptions to upstream, the first one included.
   */
  private val ATTEMPTS = 3
  private val show = PublishSubject.create<Unit>()
  private val hide = PublishSubject.create<Unit>()

  fun bind(view: NetworkErrorView): Disposable {
    val disposables = CompositeDisposable()

    disposables.add(
        show
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ShowNetworkErrorObserver(view))
    )

    disposables.add(
        hide
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(HideNetworkErrorObserver(view))
    )

    return disposables
  }

  /**
   * doOnSubscribe sits above retryWhen, and each retry resubscribes to it. So hide is signalled on
   * the first attempt and again on every retry, which clears an error view left from an earlier
   * run.
   */
  override fun apply(upstream: Observable<T>): ObservableSource<T> {
    return upstream
        .doOnSubscribe(object : Consumer<Disposable> {
          override fun accept(t: Disposable) {
            signalHide()
          }
        })
        // Each error is paired with its attempt number; retry after attempt * 200 ms
        // until ATTEMPTS is reached, then pass the error on
        .retryWhen { errors ->
          val attempts = Observable.range(1, ATTEMPTS + 1)
          // range yields 1 to 4, and the zip pairs the nth error with n. Error 1 waits 200 ms
          // before a retry and error 2 waits 400 ms. Error 3 reaches ATTEMPTS and is rethrown, so
          // upstream runs at most three times.
          errors.zipWith(attempts)
              .flatMap {
                if (it.second >= ATTEMPTS) {
                  // The cast gives the error branch the same Long element type as the timer
                  // branch; an error observable emits no items to cast.
                  Observable.error<Any>(it.first).cast(java.lang.Long.TYPE)
                } else Observable.timer(it.second * 200L, TimeUnit.MILLISECONDS)
              }
        }
        .onErrorResumeNext(Function<Throwable, Observable<T>> {
          // Retrying happens for any error type, and only this check tells them apart. An
          // UnknownHostException on all three attempts shows the view and ends in
          // RetriesExhaustedException, while an IllegalStateException is retried the same way but
          // then passed on as it is.
          if (isNetworkError(it)) {
            signalShow()
            Observable.error(RetriesExhaustedException())
          } else Observable.error(it)
        })
  }

  private fun isNetworkError(e: Throwable): Boolean {
    // The three connection failures count; any other IOException only if its message is exactly
    // "Canceled" (a null message does not).
    return when (e) {
      is UnknownHostException, is SocketTimeoutException, is ConnectException -> true
      is IOException -> e.message?.contentEquals("Canceled") ?: false
      else -> false
    }
  }

  private fun signalHide() {
    hide.onNext(Unit)
  }

  private fun signalShow() {
    show.onNext(Unit)
  }

  /**
   * Adapts a Unit event from the subjects into a view call; HideNetworkErrorObserver does the same
   * for hideNetworkError.
   */
  private class ShowNetworkErrorObserver(private val view: NetworkErrorView) : Consumer<Unit> {
    override fun accept(t: Unit) {
      view.showNetworkError()
    }
  }

  private class HideNetworkErrorObserver(private val view: NetworkErrorView) : Consumer<Unit> {
    override fun accept(t: Unit) {
      view.hideNetworkError()
    }
  }
}
