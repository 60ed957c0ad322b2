package ui.base

import android.support.v7.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable

/**
 * Base activity that makes every activity contains disposables that will be disposed
 * when the activity is destroyed.
 *
 * This should be used with care because `Disposable` that are not intended to be
 * disposed in activity's onDestroy (ie simple I/O operations) will be interrupted.
 */
open class BaseActivity : AppCompatActivity() {

  /**
   * This `Disposable` will interrupt at all `Disposable`s in this list in activity's
   * onDestroy
   */
  val disposables = CompositeDisposable()

  /**
   * Runs before super.onDestroy(), so everything held in disposables is interrupted while this
   * activity is still tearing itself down.
   */
  override fun onDestroy() {
    disposables.clear()
    super.onDestroy()
  }

}
