/*
 * Turns a Context source into that context's package name on each call; kind is not kept.
 */
package helpers;

import android.content.Context;

import di.Source;

/**
 * Kind 20 gives the package name of the Context its source provides.
 */
public final class SourceFactory implements Source {
    private final Source source;

    public SourceFactory(int kind, Source source) {
        this.source = source;
    }

    @Override
    public Object provide() {
        // A null context fails here with NullPointerException.
        return ((Context) source.provide()).getPackageName();
    }
}
