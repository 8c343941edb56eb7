/*
 * Supplies a Context from a shared holder.
 */
package appcontext;

import di.Source;
import setup.ContextHolder;

/**
 * Provides the Context that its holder carries.
 */
public final class ContextModule implements Source {
    public final ContextHolder holder;

    public ContextModule(ContextHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object provide() {
        // Read on each call, so a context set on the holder later is seen; an unset one gives
        // null.
        return holder.context;
    }
}
