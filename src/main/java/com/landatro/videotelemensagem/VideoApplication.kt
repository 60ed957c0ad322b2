/*
 * Sets up the app process in onCreate. It stores the singleton, builds the dependency graph from
 * AppModule and sends Timber logging to a Crashlytics tree. It then starts Fabric, subscribes to
 * OneSignal push notifications and installs a global RxJava error handler. getInstance and
 * coreComponent throw if read before onCreate has run, because both are lateinit.
 */
package com.landatro.videotelemensagem

import android.app.Application
import app.di.component.AppComponent
import app.di.component.DaggerAppComponent
import app.di.module.AppModule
import app.image.CrashlyticsTree
import com.crashlytics.android.Crashlytics
import com.onesignal.OneSignal
import io.fabric.sdk.android.Fabric
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import timber.log.Timber
import java.io.IOException

class VideoApplication : Application() {
    lateinit var coreComponent: AppComponent

    companion object {
        lateinit private var sINSTANCE: VideoApplication

        fun getInstance(): VideoApplication {
            return sINSTANCE
        }
    }

    override fun onCreate() {
        super.onCreate()
        sINSTANCE = this
        coreComponent = DaggerAppComponent.builder().appModule(AppModule(this)).build()

        Timber.plant(CrashlyticsTree())

        Fabric.with(this, Crashlytics())

        setupNotifications()

        setupRxErrorHandler()
    }

    private fun setupNotifications() {
        // Notifications that arrive while the app is in focus appear in the notification tray, not
        // as an alert.
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).init()
        OneSignal.setSubscription(true)
    }

    private fun setupRxErrorHandler() {
        // Without a handler, RxJava sends errors it cannot deliver to the thread's uncaught
        // handler, which crashes the app. This handler filters them first.
        RxJavaPlugins.setErrorHandler(ErrorReporter)
    }

    // Ignores I/O and interruption errors, rethrows likely programming errors, logs the rest
    private object ErrorReporter : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            // The cause is unwrapped only from an UndeliverableException that carries a non-null
            // one; anything else is classified as it is.
            val cause = if (error is UndeliverableException && error.cause != null) {
                error.cause!!
            } else {
                error
            }

            if (cause is IOException) {
                return
            }
            if (cause is InterruptedException) {
                return
            }
            if (cause is NullPointerException || cause is IllegalArgumentException) {
                Thread.currentThread().uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), cause)
                return
            }
            // This checks error itself, not the unwrapped cause. An IllegalStateException wrapped
            // in UndeliverableException therefore falls through to logging.
            if (error is IllegalStateException) {
                Thread.currentThread().uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), cause)
                return
            }
            Timber.w(cause)
        }
    }
}
