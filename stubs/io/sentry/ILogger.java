// Stand-in for the error-reporting SDK's logger.
package io.sentry;

public interface ILogger {
    void g(u1_2 level, String message, Throwable error);
}
