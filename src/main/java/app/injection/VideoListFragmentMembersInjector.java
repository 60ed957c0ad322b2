/*
 * Dagger members injector for VideoListFragment: injectMembers and the instance injectPresenter
 * each take a presenter from the provider and pass it to the static injectPresenter, the only
 * place the field is written.
 */
package app.injection;

import app.search.presenter.SearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoListFragmentMembersInjector
implements MembersInjector<VideoListFragment> {
    private Provider<SearchPresenter> presenterProvider;

    public VideoListFragmentMembersInjector(Provider<SearchPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(VideoListFragment instance) {
        // Calls the provider once per injection, so an unscoped provider gives each fragment its
        // own presenter.
        injectPresenter(instance, this.presenterProvider.get());
    }

    /**
     * Assigns the field directly, so VideoListFragment.presenter must stay visible to this
     * package. Any earlier presenter is replaced.
     */
    public static void injectPresenter(VideoListFragment instance, SearchPresenter presenter) {
        instance.presenter = presenter;
    }

    public void injectPresenter(VideoListFragment instance) {
        VideoListFragmentMembersInjector.injectPresenter(instance, this.presenterProvider.get());
    }
}
