/*
 * Any lambda returning a long serves as a clock, as tests show.
 */
package time;

import timing.TimeSource;

public interface Clock extends TimeSource {
}
