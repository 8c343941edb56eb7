/*
 * One eagerly created instance whose entries map all callers share and change directly.
 */
package registry;

import java.util.HashMap;
import java.util.Map;

public final class Registry {
    private static final Registry INSTANCE = new Registry();
    public final Map<Object, Object> entries = new HashMap<>();

    public static Registry getInstance() {
        return INSTANCE;
    }
}
