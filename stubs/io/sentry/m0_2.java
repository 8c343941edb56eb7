// Stand-in for the error-reporting SDK's self-serializing value.
package io.sentry;

public interface m0_2 {
    void serialize(D0_2 writer, ILogger logger);
}
