// Stand-in for the error-reporting SDK's JSON reading stack entry.
package io.sentry;

public abstract class g0_2 {
    public abstract Object getValue();
}
