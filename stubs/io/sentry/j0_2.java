// Stand-in for the error-reporting SDK's stack entry holding an object member's name.
package io.sentry;

public final class j0_2 extends g0_2 {
    public final String a;

    public j0_2(String name) {
        this.a = name;
    }

    @Override
    public Object getValue() {
        return a;
    }
}
