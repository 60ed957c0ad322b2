/*
 * Adapts NetworkModule.provideServerApi into a Provider of ContentApi. Each get() asks the module
 * again, so the component shares one client only by wrapping this factory in DoubleCheck.
 */
package app.di.module;

import app.api.ContentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientFactory
implements Factory<ContentApi> {
    private final NetworkModule module;

    public ClientFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public ContentApi get() {
        return this.createApi();
    }

    public ContentApi createApi() {
        // A null from the module becomes a NullPointerException with this message at the point of
        // creation.
        return Preconditions.checkNotNull(this.module.provideServerApi(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ClientFactory create(NetworkModule module) {
        return new ClientFactory(module);
    }
}
