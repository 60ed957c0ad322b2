/*
 * Event bus over a serialized PublishRelay. Posts reach only current subscribers, and eventsOf
 * filters the stream down to instances of one class.
 */
package app.image

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable

class RxBus {
    private val relay: Relay<Any> = PublishRelay.create<Any>().toSerialized()

    fun post(event: Any) {
        relay.accept(event)
    }

    fun <T> eventsOf(eventType: Class<T>): Observable<T> {
        return events()
            .ofType(eventType)
    }

    fun events(): Observable<Any> {
        return relay
    }

}
