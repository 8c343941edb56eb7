// Stand-in for the error-reporting SDK's stack entry holding a read value.
package io.sentry;

public final class k0_2 extends g0_2 {
    private final Object value;

    public k0_2(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
