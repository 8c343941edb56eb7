// Stand-in for the error-reporting SDK's reader of one JSON value.
package io.sentry;

public interface f0 {
    Object d();
}
