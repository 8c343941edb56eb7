/*
 * The kind argument is not kept; d() returns null on every call.
 */
package camera;

import io.sentry.f0;

/**
 * A value reader whose value is fixed by its kind: kind 17 reads a JSON null.
 */
public final class KindedValue implements f0 {
    public KindedValue(int kind) {
    }

    @Override
    public Object d() {
        return null;
    }
}
