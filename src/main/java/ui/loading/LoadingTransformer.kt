package ui.loading

import eh.i_2
import eh.l_2
import eh.m_2
import eh.p_2
import eh.r_2
import eh.s_2
import em.a_2
import em.e_2
import ek.b_2

/**
 * Gives i_2 and p_2 streams the same show and hide signalling through two subjects.
 */
class LoadingTransformer<T> : m_2<T, T>, s_2<T, T> {
  private val showSubject = fc.a_2.a<Unit>()
  private val hideSubject = fc.a_2.a<Unit>()

  /**
   * Returns both view subscriptions in one container; the caller must dispose it when the view
   * goes away.
   */
  fun bind(view: LoadingView): b_2 {
    val disposables = ek.a_2()

    disposables.a(
        showSubject
            .a(ej.a_2.a())
            .b(ShowLoadingObserver(view))
    )

    disposables.a(
        hideSubject
            .a(ej.a_2.a())
            .b(HideLoadingObserver(view))
    )

    return disposables
  }

  /**
   * Shows loading when the b_2 callback fires and hides it from the no-argument action.
   */
  override fun a(upstream: i_2<T>): l_2<T> {
    return upstream
        .a(
            object : e_2<b_2> {
              override fun a(v: b_2) {
                signalShowLoading()
              }
            }
        )
        .a(
            object : a_2 {
              override fun a() {
                hiddenLoading()
              }
            }
        )
  }

  override fun a(upstream: p_2<T>): r_2<T> {
    return upstream
        .a(
            object : e_2<b_2> {
              override fun a(t: b_2) {
                signalShowLoading()
              }
            }
        )
        .a(
            object : a_2 {
              override fun a() {
                hiddenLoading()
              }
            }
        )
  }

  /**
   * Emits through a subject rather than calling the view, so the transformer itself keeps no view
   * reference.
   */
  private fun signalShowLoading() {
    showSubject.b_(Unit)
  }

  private fun hiddenLoading() {
    hideSubject.b_(Unit)
  }

  private class ShowLoadingObserver(private val view: LoadingView) : e_2<Unit> {
    override fun a(t: Unit) {
      view.showLoading()
    }
  }

  private class HideLoadingObserver(private val view: LoadingView) : e_2<Unit> {
    override fun a(t: Unit) {
      view.hideLoading()
    }
  }
}
