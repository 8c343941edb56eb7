/*
 * Builds a new Dependency on every provide() from its three sources' products, in order store,
 * factory, context; nothing is cached here.
 */
package app.bridge2;

import android.content.Context;

import dependency.Dependency;
import di.Source;
import eventstore.EventStore;
import inject.ValueSource;

/**
 * Builds the Dependency from the products of its three sources.
 */
public final class CompositeFactory implements ValueSource {
    private final Source store;
    private final Source factory;
    private final Source context;

    /**
     * kind and flags are accepted but not kept.
     */
    public CompositeFactory(Source store, Source factory, Source context, int kind, int flags) {
        this.store = store;
        this.factory = factory;
        this.context = context;
    }

    @Override
    public Object provide() {
        // Each product must have the cast type, else this fails with ClassCastException.
        return new Dependency((EventStore) store.provide(), (String) factory.provide(), (Context) context.provide());
    }
}
