// Stand-in for the preferences store's bundled protobuf coded output; it hands on to the bundled
// CodedOutputStream itself, with each call's bytes out by its end.
package androidx.datastore.preferences.protobuf;

import app.bridge.MultiTargetAdapter;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public final class q_2 {
    private final CodedOutputStream out;
    /** The field writer that a schema writes a message through. */
    public final MultiTargetAdapter a = new MultiTargetAdapter(this);

    public q_2(OutputStream stream) {
        this.out = CodedOutputStream.newInstance(stream);
    }

    private interface Step {
        void run() throws IOException;
    }

    /**
     * Unlike the protobuf writer, whose methods declare IOException, failures leave here
     * unchecked.
     */
    private void write(Step step) {
        try {
            step.run();
            out.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void y(int field, boolean value) {
        write(() -> out.writeBool(field, value));
    }

    public void A(int field, ByteString value) {
        write(() -> out.writeBytes(field, value));
    }

    public void C(int field, int value) {
        write(() -> out.writeInt32(field, value));
    }

    public void N(int field, int value) {
        write(() -> out.writeUInt32(field, value));
    }

    public void P(long value, int field) {
        write(() -> out.writeUInt64(field, value));
    }

    public void G(int field, int value) {
        write(() -> out.writeFixed32(field, value));
    }

    public void E(long value, int field) {
        write(() -> out.writeFixed64(field, value));
    }

    public void M(int field, int wireType) {
        write(() -> out.writeTag(field, wireType));
    }

    public void I(int field, AbstractMessageLite message, i0_2 schema) {
        a.writeGroupTagged(field, schema, message);
    }
}
