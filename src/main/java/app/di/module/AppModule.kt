/*
 * Gives the graph the Application, its application context and one RxBus. The module must be built
 * with the Application before the component is created.
 */
package app.di.module

import android.app.Application
import android.content.Context
import app.image.RxBus
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule(private val application: Application) {

    @Provides
    @Singleton
    fun provideApplication(): Application {
        return application
    }

    @Provides
    @Singleton
    fun provideContext(): Context {
        return application.applicationContext
    }

    @Provides
    @Singleton
    fun provideRxBus(): RxBus {
        return RxBus()
    }
}
