/*
 * Dagger factory that builds a new CompositeTracker on every get(), using the Context its provider
 * returns at that moment; create() only wraps the constructor.
 */
package app.tracking;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompositeTrackerFactory
implements Factory<CompositeTracker> {
    private final Provider<Context> contextProvider;

    public CompositeTrackerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public CompositeTracker get() {
        // Nothing is cached, so sharing one tracker needs a scope outside this class.
        return new CompositeTracker(this.contextProvider.get());
    }

    public static CompositeTrackerFactory create(Provider<Context> contextProvider) {
        return new CompositeTrackerFactory(contextProvider);
    }
}
