/*
 * Carries one Context as a distinct type for injection.
 */
package appcontext;

import android.content.Context;

public final class ContextHandle {
    public final Context context;

    public ContextHandle(Context context) {
        this.context = context;
    }
}
