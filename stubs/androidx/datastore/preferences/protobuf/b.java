// Stand-in for the preferences store's bundled protobuf message base.
package androidx.datastore.preferences.protobuf;

public abstract class b {
}
