/*
 * Makes a Single subscribe on the io scheduler and emit its value or error on the Android main
 * thread.
 */
package app.image

import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal object SingleSchedulers : SingleTransformer<Any, Any> {

    override fun apply(it: Single<Any>): Single<Any> {
        return it.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
