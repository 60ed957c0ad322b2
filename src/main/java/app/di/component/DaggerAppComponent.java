/*
 * Wires the app's dependency graph. The constructor runs initialize once to chain factories from
 * the two modules into memoized providers, and each inject call then fills one screen's fields. A
 * provider wrapped in DoubleCheck runs its factory at most once, so every screen injected through
 * one component shares the same content client, catalog repository, context, cache, video
 * repository, tracker and bus. Presenters are not cached: each injection builds fresh ones on top
 * of those shared objects. A component is obtained only through builder(), which requires an
 * AppModule.
 */
package app.di.component;

import android.content.Context;

import app.api.ContentApi;
import app.browse.CategoryPresenter;
import app.data.VideoRepositoryFactory;
import app.data.VideoRepository;
import app.di.module.AppModule;
import app.di.module.ClientFactory;
import app.di.module.ContextFactory;
import app.di.module.NetworkModule;
import app.di.module.RxBusFactory;
import app.domain.CatalogRepository;
import app.domain.HelperFactory;
import app.domain.UseCaseFactory;
import app.image.RxBus;
import app.injection.VideoListFragmentMembersInjector;
import app.injection.VideoListFragment;
import app.search.presenter.SearchPresenter;
import app.storage.StorageFactory;
import app.storage.VideoCache;
import app.tracking.CompositeTracker;
import app.tracking.CompositeTrackerFactory;
import app.videos.presenter.VideoListPresenter;
import com.landatro.videotelemensagem.feature.category.ui.CategoryActivity;
import com.landatro.videotelemensagem.feature.category.ui.CategoryActivityMembersInjector;
import com.landatro.videotelemensagem.feature.videos.detail.ui.VideoDetailActivity;
import com.landatro.videotelemensagem.feature.videos.detail.ui.VideoDetailActivityMembersInjector;
import com.landatro.videotelemensagem.feature.videos.list.pager.ui.VideoPagerActivity;
import com.landatro.videotelemensagem.feature.videos.list.pager.ui.VideoPagerActivityMembersInjector;
import ui.download.DownloadPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent
implements AppComponent {
    /**
     * All seven fields are assigned in initialize and only read afterwards. Each holds a
     * DoubleCheck wrapper, so one component yields one object per type.
     */
    private Provider<ContentApi> apiClientProvider;
    private Provider<CatalogRepository> useCaseProvider;
    private Provider<Context> contextProvider;
    private Provider<VideoCache> storageProvider;
    private Provider<VideoRepository> videoRepositoryProvider;
    private Provider<CompositeTracker> analyticsProvider;
    private Provider<RxBus> rxBusProvider;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Private, so construction goes through Builder.build, which has already checked appModule and
     * filled networkModule before initialize reads them.
     */
    private DaggerAppComponent(Builder builder) {
        this.initialize(builder);
    }

    /**
     * Each call builds a new presenter, while the VideoRepository it receives is shared through
     * videoRepositoryProvider.
     */
    private CategoryPresenter createCategoryPresenter() {
        return new CategoryPresenter(this.videoRepositoryProvider.get());
    }

    /**
     * Builds a new SearchPresenter on each call. Its RxBus is the same memoized instance given to
     * VideoListPresenter, so both presenters work with one bus.
     */
    private SearchPresenter createSearchPresenter() {
        return new SearchPresenter(this.rxBusProvider.get());
    }

    private VideoListPresenter createPagerPresenter() {
        return new VideoListPresenter(this.videoRepositoryProvider.get(), this.rxBusProvider.get());
    }

    /**
     * Same pattern as createCategoryPresenter: a fresh presenter on each call, built on the shared
     * VideoRepository.
     */
    private DownloadPresenter createDetailPresenter() {
        return new DownloadPresenter(this.videoRepositoryProvider.get());
    }

    /**
     * Order matters because each factory stores the provider it is given. useCaseProvider captures
     * apiClientProvider, storageProvider captures contextProvider, and videoRepositoryProvider captures
     * both. Assigning one before its dependency would hand over a null field and fail at the first
     * get().
     */
    private void initialize(final Builder builder) {
        this.apiClientProvider = DoubleCheck.provider(ClientFactory.create(builder.networkModule));
        this.useCaseProvider = DoubleCheck.provider(UseCaseFactory.create(this.apiClientProvider));
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule));
        this.storageProvider = DoubleCheck.provider(StorageFactory.create(this.contextProvider));
        // HelperFactory is not wrapped on its own, but VideoRepositoryFactory runs only once under its
        // DoubleCheck, so only one VideoDownloader is built.
        this.videoRepositoryProvider = DoubleCheck.provider(VideoRepositoryFactory.create(this.useCaseProvider, HelperFactory.create(), this.storageProvider));
        // Reuses contextProvider, so the tracker and the cache receive the same Context.
        this.analyticsProvider = DoubleCheck.provider(CompositeTrackerFactory.create(this.contextProvider));
        // RxBusFactory takes the module directly rather than another provider, so this line does
        // not depend on any earlier assignment in the sequence.
        this.rxBusProvider = DoubleCheck.provider(RxBusFactory.create(builder.appModule));
    }

    @Override
    public void inject(CategoryActivity categoryActivity) {
        // Delegates to the private injector. Its returned instance is dropped because the caller
        // already holds the object.
        this.injectCategoryActivity(categoryActivity);
    }

    @Override
    public void inject(VideoListFragment videoListFragment) {
        this.injectVideoListFragment(videoListFragment);
    }

    @Override
    public void inject(VideoPagerActivity videoPagerActivity) {
        this.injectVideoPagerActivity(videoPagerActivity);
    }

    @Override
    public void inject(VideoDetailActivity videoDetailActivity) {
        this.injectVideoDetailActivity(videoDetailActivity);
    }

    /**
     * Sets the presenter first, then the tracker. Each call builds another CategoryPresenter,
     * while analyticsProvider returns the one CompositeTracker also given to VideoDetailActivity.
     */
    private CategoryActivity injectCategoryActivity(CategoryActivity instance) {
        CategoryActivityMembersInjector.injectPresenter(instance, this.createCategoryPresenter());
        CategoryActivityMembersInjector.injectAnalytics(instance, this.analyticsProvider.get());
        return instance;
    }

    /**
     * Only the presenter is injected here; this fragment receives no tracker.
     */
    private VideoListFragment injectVideoListFragment(VideoListFragment instance) {
        VideoListFragmentMembersInjector.injectPresenter(instance, this.createSearchPresenter());
        return instance;
    }

    private VideoPagerActivity injectVideoPagerActivity(VideoPagerActivity instance) {
        VideoPagerActivityMembersInjector.injectPresenter(instance, this.createPagerPresenter());
        return instance;
    }

    private VideoDetailActivity injectVideoDetailActivity(VideoDetailActivity instance) {
        VideoDetailActivityMembersInjector.injectPresenter(instance, this.createDetailPresenter());
        VideoDetailActivityMembersInjector.injectTracker(instance, this.analyticsProvider.get());
        return instance;
    }


    /**
     * Collects the modules that initialize reads through the builder passed to the constructor.
     */
    public static final class Builder {
        private NetworkModule networkModule;
        private AppModule appModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            // Dagger's checkNotNull throws NullPointerException on null, so a null module fails at
            // this setter rather than later at build.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public AppComponent build() {
            // NetworkModule is created with no arguments, so a default is supplied when none was
            // set; AppModule gets no such default.
            if (this.networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (this.appModule == null) {
                // The message is the module's canonical class name followed by " must be set".
                throw new IllegalStateException("" + AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }
    }

}
