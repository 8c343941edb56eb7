// Stand-in for the error-reporting SDK's stack entry holding an array being read.
package io.sentry;

import java.util.ArrayList;
import java.util.List;

public final class h0_2 extends g0_2 {
    public final List<Object> a = new ArrayList<>();

    @Override
    public Object getValue() {
        return a;
    }
}
