// Stand-in for the preferences store's bundled protobuf byte string.
package androidx.datastore.preferences.protobuf;

public final class h_2 {
    public final byte[] bytes;

    public h_2(byte[] bytes) {
        this.bytes = bytes;
    }
}
