package ui.network

import eh.i_2
import eh.l_2
import eh.m_2
import ek.b_2
import em.e_2
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

class RetryTransformer<T : Any> : m_2<T, T> {

  /**
   * Counts the first try; errors paired with 1 and 2 wait 200 ms and 400 ms, and the one paired
   * with 3 is passed on.
   */
  private val ATTEMPTS = 3
  private val show = fc.a_2.a<Unit>()
  private val hide = fc.a_2.a<Unit>()

  /**
   * Returns both view subscriptions together; dispose it with the view to stop the callbacks.
   */
  fun bind(view: NetworkErrorView): b_2 {
    val disposables = ek.a_2()

    fa.a_2.a(
        disposables,
        show
            .a(ej.a_2.a())
            .b(ShowNetworkErrorObserver(view))
    )

    fa.a_2.a(
        disposables,
        hide
            .a(ej.a_2.a())
            .b(HideNetworkErrorObserver(view))
    )

    return disposables
  }

  override fun a(upstream: i_2<T>): l_2<T> {
    return upstream
        .a(object : e_2<b_2> {
          override fun a(t: b_2) {
            signalHide()
          }
        })
        // Each error is paired with its attempt number; retry after attempt * 200 ms
        // until ATTEMPTS is reached, then pass the error on
        .e { errors ->
          val attempts = i_2.a(1, ATTEMPTS + 1)
          fa.b_2.a(errors, attempts)
              .a {
                if (it.second >= ATTEMPTS) {
                  // The cast only matches the timer branch's element type; the error ends the
                  // retries.
                  i_2.a(it.first).a(java.lang.Long.TYPE)
                } else i_2.a(it.second * 200L, TimeUnit.MILLISECONDS)
              }
        }
        .d {
          // Network errors show the error view and become RetriesExhaustedException; any other
          // error passes through unchanged.
          if (isNetworkError(it)) {
            signalShow()
            i_2.a(RetriesExhaustedException())
          } else i_2.a(it)
        }
  }

  private fun isNetworkError(e: Throwable): Boolean {
    // An IOException counts only if its message is exactly "Canceled"; a null message counts as
    // not network.
    return when (e) {
      is IOException -> e.message?.contentEquals("Canceled") ?: false
      is UnknownHostException, is SocketTimeoutException, is ConnectException -> true
      else -> false
    }
  }

  private fun signalHide() {
    hide.b_(Unit)
  }

  private fun signalShow() {
    show.b_(Unit)
  }

  private class ShowNetworkErrorObserver(private val view: NetworkErrorView) : e_2<Unit> {
    override fun a(t: Unit) {
      view.showNetworkError()
    }
  }

  private class HideNetworkErrorObserver(private val view: NetworkErrorView) : e_2<Unit> {
    override fun a(t: Unit) {
      view.hideNetworkError()
    }
  }
}
