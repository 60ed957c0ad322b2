/*
 * Stateless singleton, so one instance can be passed to compose() anywhere; subscribeOn decides
 * where the source runs and observeOn decides where everything after it runs.
 */
package app.image

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Transforms an Observable. Work subscribes on io and results are observed on the main thread.
 */
internal object ObservableSchedulers : ObservableTransformer<Any, Any> {

    override fun apply(it: Observable<Any>): Observable<Any> {
        return it.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
