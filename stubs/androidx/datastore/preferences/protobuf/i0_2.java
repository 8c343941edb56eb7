// Stand-in for the preferences store's bundled protobuf schema: writes a message's fields.
package androidx.datastore.preferences.protobuf;

import app.bridge.MultiTargetAdapter;

public interface i0_2 {
    void g(AbstractMessageLite message, MultiTargetAdapter writer);
}
