package app.di.module;

import app.image.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory
implements Factory<RxBus> {
    private final AppModule module;

    public ServiceFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public RxBus get() {
        return this.createBus();
    }

    /**
     * Takes the RxBus from AppModule.provideClient. A null result throws NullPointerException at
     * first get().
     */
    public RxBus createBus() {
        return Preconditions.checkNotNull(this.module.provideClient(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ServiceFactory create(AppModule module) {
        return new ServiceFactory(module);
    }
}
