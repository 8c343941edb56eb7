/*
 * Makes a new EventStore on every provide() from a context and a ContextHandle; kind is not kept,
 * and any sharing must come from a caching wrapper.
 */
package io.sentry;

import android.content.Context;

import appcontext.ContextHandle;
import di.Source;
import eventstore.EventStore;

/**
 * This project's store factory: kind 26 makes the event store from the context and its handle.
 */
public final class EventStoreFactory implements Source {
    private final Source context;
    private final Source handle;

    public EventStoreFactory(Source context, Source handle, int kind) {
        this.context = context;
        this.handle = handle;
    }

    @Override
    public Object provide() {
        return new EventStore((Context) context.provide(), (ContextHandle) handle.provide());
    }
}
