/*
 * A plain list searched by type.
 */
package quirks;

import java.util.ArrayList;
import java.util.List;

/**
 * The quirks that apply on this device, looked up by class.
 */
public final class Quirks {
    public static final Quirks shared = new Quirks();
    public final List<Object> quirks = new ArrayList<>();

    public <T> T get(Class<T> type) {
        for (Object quirk : quirks) {
            // isInstance also matches subclasses; the first match in insertion order wins, and no
            // match gives null.
            if (type.isInstance(quirk)) {
                return type.cast(quirk);
            }
        }
        return null;
    }
}
