/*
 * A Source subtype with no added methods, used as a marker.
 */
package inject;

import di.Source;

public interface ValueSource extends Source {
}
