/*
 * Builds a CatalogRepository around the ContentApi taken from the injected provider. The client is
 * fetched on each get(), so whether repositories share one client depends on that provider, which
 * the component wraps in DoubleCheck.
 */
package app.domain;

import app.api.ContentApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UseCaseFactory
implements Factory<CatalogRepository> {
    private final Provider<ContentApi> clientProvider;

    @Override
    public CatalogRepository get() {
        return this.createUseCase();
    }

    public UseCaseFactory(Provider<ContentApi> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public CatalogRepository createUseCase() {
        return new CatalogRepository(this.clientProvider.get());
    }

    public static UseCaseFactory create(Provider<ContentApi> clientProvider) {
        return new UseCaseFactory(clientProvider);
    }
}
