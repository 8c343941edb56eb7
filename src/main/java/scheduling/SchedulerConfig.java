/*
 * Pairs a clock with a raw map of per-priority Config values.
 */
package scheduling;

import java.util.Map;

import time.Clock;

public final class SchedulerConfig {
    public final Clock clock;
    public final Map configs;

    public SchedulerConfig(Clock clock, Map configs) {
        this.clock = clock;
        this.configs = configs;
    }
}
