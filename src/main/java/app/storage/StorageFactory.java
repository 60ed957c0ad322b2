/*
 * Builds a VideoCache from the Context supplied by the injected provider. Each get() makes a new
 * cache, so the component keeps a single one only by wrapping this factory in DoubleCheck.
 */
package app.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageFactory
implements Factory<VideoCache> {
    private final Provider<Context> contextProvider;

    public StorageFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public VideoCache get() {
        return this.createStorage();
    }

    public VideoCache createStorage() {
        return new VideoCache(this.contextProvider.get());
    }

    public static StorageFactory create(Provider<Context> contextProvider) {
        return new StorageFactory(contextProvider);
    }
}
