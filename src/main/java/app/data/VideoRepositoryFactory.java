/*
 * Dagger factory that holds three providers and builds a VideoRepository from them on request.
 * get() and the static create() both lead to the same construction path, and no instance is reused
 * here.
 */
package app.data;

import app.domain.CatalogRepository;
import app.domain.VideoDownloader;
import app.storage.VideoCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoRepositoryFactory
implements Factory<VideoRepository> {
    /**
     * The field names don't follow the provided types: useCaseProvider supplies CatalogRepository,
     * helperProvider supplies VideoDownloader and storageProvider supplies VideoCache.
     */
    private final Provider<CatalogRepository> useCaseProvider;
    private final Provider<VideoDownloader> helperProvider;
    private final Provider<VideoCache> storageProvider;

    public VideoRepositoryFactory(Provider<CatalogRepository> useCaseProvider, Provider<VideoDownloader> helperProvider, Provider<VideoCache> storageProvider) {
        this.useCaseProvider = useCaseProvider;
        this.helperProvider = helperProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public VideoRepository get() {
        // Goes through createVideoRepository so both entry points build the repository the same
        // way.
        return this.createVideoRepository();
    }

    /**
     * Each call builds a new VideoRepository and pulls each dependency at that moment; any sharing
     * comes only from the caller wrapping this factory. Arguments go in the order
     * CatalogRepository, VideoDownloader, VideoCache.
     */
    public VideoRepository createVideoRepository() {
        return new VideoRepository(this.useCaseProvider.get(), this.helperProvider.get(), this.storageProvider.get());
    }

    public static VideoRepositoryFactory create(Provider<CatalogRepository> useCaseProvider, Provider<VideoDownloader> helperProvider, Provider<VideoCache> storageProvider) {
        // Only wraps the constructor; the providers are stored as given.
        return new VideoRepositoryFactory(useCaseProvider, helperProvider, storageProvider);
    }
}
