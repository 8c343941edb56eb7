// Stand-in for the error-reporting SDK's reader of one JSON value.
package io.sentry;

import java.io.IOException;

public interface f0 {
    Object d() throws IOException;
}
