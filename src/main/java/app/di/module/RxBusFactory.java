/*
 * Dagger factory that calls AppModule.provideRxBus on every get(), so the bus is shared only if
 * that method or a scoping wrapper returns the same object each time.
 */
package app.di.module;

import app.image.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RxBusFactory
implements Factory<RxBus> {
    /**
     * The same module instance serves every call.
     */
    private final AppModule module;

    public RxBusFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public RxBus get() {
        return this.createBus();
    }

    /**
     * Takes the RxBus from AppModule.provideRxBus. A null result throws NullPointerException at
     * first get().
     */
    public RxBus createBus() {
        return Preconditions.checkNotNull(this.module.provideRxBus(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RxBusFactory create(AppModule module) {
        return new RxBusFactory(module);
    }
}
