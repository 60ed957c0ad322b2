/*
 * Supplies the Context held by AppModule. get() delegates to createContext, which asks the module
 * on every call and throws NullPointerException if the module returns null; create() is the static
 * entry used during graph wiring.
 */
package app.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory class for Dagger module
 */
public final class ContextFactory
implements Factory<Context> {
    private final AppModule module;

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return this.createContext();
    }

    public Context createContext() {
        return Preconditions.checkNotNull(this.module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ContextFactory create(AppModule module) {
        return new ContextFactory(module);
    }
}
