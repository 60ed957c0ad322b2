/*
 * Hands out the shared scheduler transformer objects, cast to the caller's element type. The
 * unchecked casts hold at runtime because generic types are erased.
 */
package app.image

import io.reactivex.CompletableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer

object SchedulerTransformers {

    fun <T> observableTransformer(): ObservableTransformer<T, T> {
        return ObservableSchedulers as ObservableTransformer<T, T>
    }

    fun <T> singleTransformer(): SingleTransformer<T, T> {
        return SingleSchedulers as SingleTransformer<T, T>
    }

    fun completableTransformer(): CompletableTransformer {
        return CompletableSchedulers
    }


}
