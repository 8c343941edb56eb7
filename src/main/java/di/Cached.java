/*
 * Memoizes a Source behind the ValueSource type.
 */
package di;

import inject.ValueSource;

/**
 * Provides its source's value once, then that same value on every later call.
 */
public final class Cached implements ValueSource {
    private Source source;
    private Object value;

    private Cached(Source source) {
        this.source = source;
    }

    public static ValueSource of(Source source) {
        return new Cached(source);
    }

    /**
     * Synchronized, so concurrent first calls reach the source only once.
     */
    @Override
    public synchronized Object provide() {
        if (source != null) {
            value = source.provide();
            // Dropping the source marks the value as taken, so a null product is cached too.
            source = null;
        }
        return value;
    }
}
