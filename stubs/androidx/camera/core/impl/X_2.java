// Stand-in for the camera library's read-only config: option values by option.
package androidx.camera.core.impl;

import java.util.HashMap;
import java.util.Map;

public class X_2 {
    final Map<c_2, Object> options;

    X_2(Map<c_2, Object> options) {
        this.options = options;
    }

    /** A read-only copy of the config's options. */
    public static X_2 a(V_2 config) {
        return new X_2(new HashMap<>(config.options));
    }

    public Object e(c_2 option) {
        if (!options.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option.id);
        }
        return options.get(option);
    }
}
