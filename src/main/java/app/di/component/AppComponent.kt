/*
 * Dagger component that builds the singleton graph from AppModule and NetworkModule. Each inject
 * overload fills the @Inject members of one of the three activities or the list fragment.
 */
package app.di.component

import app.di.module.AppModule
import app.di.module.NetworkModule
import app.injection.VideoListFragment
import com.landatro.videotelemensagem.feature.category.ui.CategoryActivity
import com.landatro.videotelemensagem.feature.videos.detail.ui.VideoDetailActivity
import com.landatro.videotelemensagem.feature.videos.list.pager.ui.VideoPagerActivity
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = arrayOf(AppModule::class, NetworkModule::class))
interface AppComponent {

    fun inject(activity: CategoryActivity)

    fun inject(activity: VideoPagerActivity)

    fun inject(activity: VideoDetailActivity)

    fun inject(fragment: VideoListFragment)
}
