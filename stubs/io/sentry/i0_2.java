// Stand-in for the error-reporting SDK's stack entry holding an object being read.
package io.sentry;

import java.util.LinkedHashMap;
import java.util.Map;

public final class i0_2 extends g0_2 {
    public final Map<String, Object> a = new LinkedHashMap<>();

    @Override
    public Object getValue() {
        return a;
    }
}
