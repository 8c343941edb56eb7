/*
 * Gathers three nullable fields that callers set directly and turns them into a Config record,
 * which compares by value.
 */
package app.bridge2;

import java.util.Set;

/**
 * Collects the delays and flags of one priority; build() refuses to run with any left unset.
 */
public final class ConfigBuilder {
    public Set flags;
    public Long delta;
    public Long maxAllowedDelay;

    public ConfigBuilder(int kind) {
    }

    public Config build() {
        // Names are appended in the order delta, maxAllowedDelay, flags, each after a space; e.g.
        // only maxAllowedDelay null gives " maxAllowedDelay".
        String missing = (delta == null ? " delta" : "") + (maxAllowedDelay == null ? " maxAllowedDelay" : "") + (flags == null ? " flags" : "");
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new Config(delta, maxAllowedDelay, flags);
    }

    public record Config(long delta, long maxAllowedDelay, Set flags) {
    }
}
