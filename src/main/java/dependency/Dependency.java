/*
 * Holds an event store, a package name and a Context in final fields; CompositeFactory builds it.
 */
package dependency;

import android.content.Context;

import eventstore.EventStore;

public final class Dependency {
    public final EventStore store;
    public final String packageName;
    public final Context context;

    public Dependency(EventStore store, String packageName, Context context) {
        this.store = store;
        this.packageName = packageName;
        this.context = context;
    }
}
