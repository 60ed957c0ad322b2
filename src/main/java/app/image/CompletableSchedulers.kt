/*
 * Makes a Completable subscribe on the io scheduler and deliver its completion or error on the
 * Android main thread.
 */
package app.image

import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal object CompletableSchedulers : CompletableTransformer {

    override fun apply(it: Completable): Completable {
        return it.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
