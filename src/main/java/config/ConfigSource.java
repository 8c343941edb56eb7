/*
 * A Provider under another name; it adds no methods.
 */
package config;

import provider.Provider;

public interface ConfigSource extends Provider {
}
