/*
 * Produces VideoDownloader objects through one shared, stateless factory: create() always returns
 * that single instance, while every get() builds a new downloader.
 */
package app.domain;

import dagger.internal.Factory;

public final class HelperFactory
implements Factory<VideoDownloader> {
    private static final HelperFactory INSTANCE = new HelperFactory();

    @Override
    public VideoDownloader get() {
        return this.createHelper();
    }

    public VideoDownloader createHelper() {
        return new VideoDownloader();
    }

    public static HelperFactory create() {
        return INSTANCE;
    }
}
