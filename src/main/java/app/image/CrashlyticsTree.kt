/*
 * Timber tree that drops VERBOSE, DEBUG and INFO and forwards every other priority to Crashlytics.
 * It sets priority, tag and message as keys first, then records the throwable, or a new Exception
 * holding the message.
 */
package app.image

import android.util.Log
import com.crashlytics.android.Crashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {

    private val priorityKey = "priority"
    private val tagKey = "tag"
    private val messageKey = "message"

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) return
        Crashlytics.setInt(priorityKey, priority)
        Crashlytics.setString(tagKey, tag)
        Crashlytics.setString(messageKey, message)
        if (t == null)
            Crashlytics.logException(Exception(message))
        else
            Crashlytics.logException(t)

    }
}
