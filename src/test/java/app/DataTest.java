/*
 * Robolectric tests of the JSON and protobuf paths through MultiTargetAdapter and
 * PlatformEventHandler. The json helper serializes any value through a MultiTargetAdapter into a
 * Sentry JsonObjectWriter. The adapter and the writer get the same depth limit, and the logger
 * field records every message so a test can assert exactly which errors were reported. read parses
 * text back through PlatformEventHandler and returns the top value. The protobuf test writes one
 * field of each kind and decodes them in the same order with CodedInputStream. The last test reads
 * an unsigned int from a ByteBuffer and moves its position.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.CodedInputStream;
import androidx.datastore.preferences.protobuf.Int32Value;
import androidx.datastore.preferences.protobuf.i0_2;
import androidx.datastore.preferences.protobuf.q_2;

import app.bridge.MultiTargetAdapter;
import app.bridge2.PlatformEventHandler;
import io.sentry.ILogger;
import io.sentry.JsonObjectWriter;
import io.sentry.JsonSerializable;
import io.sentry.SentryLevel;
import io.sentry.l0_2;
import priority.Priority;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicIntegerArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
    /**
     * Every logged message lands here as the level, a space and the message; arguments and
     * throwables are dropped, so assertions compare only those two parts. JUnit makes a new test
     * instance per method, so each test starts with an empty list.
     */
    private final List<String> logged = new ArrayList<>();
    private final ILogger logger = new ILogger() {
        @Override
        public void log(SentryLevel level, String message, Object... args) {
            logged.add(level + " " + message);
        }

        @Override
        public void log(SentryLevel level, String message, Throwable error) {
            logged.add(level + " " + message);
        }

        @Override
        public void log(SentryLevel level, Throwable error, String message, Object... args) {
            logged.add(level + " " + message);
        }

        @Override
        public boolean isEnabled(SentryLevel level) {
            // Every level is reported as enabled, so no message is filtered out before it reaches
            // the list.
            return true;
        }
    };

    /**
     * A plain object with no serializer of its own, used to drive the unknown-object path; its
     * fields name and child are what the expected JSON shows at each level that gets expanded.
     */
    static class Node {
        final String name;
        final Node child;

        Node(String name, Node child) {
            this.name = name;
            this.child = child;
        }

        @Override
        public String toString() {
            // An empty name makes toString throw, which the depth test uses to force a
            // serialization failure once the depth limit falls back to toString.
            if (name.isEmpty()) {
                throw new IllegalStateException("no name");
            }
            return "Node " + name;
        }
    }

    private String json(int maxDepth, Object value) throws IOException {
        StringWriter out = new StringWriter();
        // Both the adapter and the JsonObjectWriter get the same maxDepth.
        new MultiTargetAdapter(maxDepth, 0).serializeValue(new JsonObjectWriter(out, maxDepth), logger, value);
        return out.toString();
    }

    @Test
    public void writesJsonForEveryBranch() throws IOException {
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        // Zeroes the millisecond field, which the set call below leaves untouched, so the calendar
        // does not keep the milliseconds of the current time.
        calendar.setTimeInMillis(0);
        // Calendar months are zero-based, so MARCH appears as month 2 in the expected JSON.
        calendar.set(2026, Calendar.MARCH, 4, 5, 6, 7);
        // A LinkedHashMap keeps insertion order, and the expected string relies on entries being
        // written in that order.
        Map<Object, Object> map = new LinkedHashMap<>();
        map.put("null", null);
        map.put("char", 'c');
        map.put("string", "s");
        map.put("bool", true);
        map.put("number", 1.5);
        map.put("date", new Date(1000L));
        map.put("zone", TimeZone.getTimeZone("Europe/Paris"));
        map.put("self", (JsonSerializable) (writer, log) -> writer.value("own"));
        map.put("list", List.of(1, 2));
        map.put("array", new String[]{"a"});
        // This is the only key that is not a string, and the expected output has no entry for it,
        // so the test expects such keys to be left out.
        map.put(7, "dropped");
        map.put("locale", Locale.CANADA_FRENCH);
        map.put("ints", new AtomicIntegerArray(new int[]{3, 4}));
        map.put("atomic", new AtomicBoolean(false));
        map.put("uri", URI.create("http://localhost/x"));
        map.put("inet", InetAddress.getLoopbackAddress());
        map.put("uuid", new UUID(0, 1));
        map.put("currency", Currency.getInstance("EUR"));
        map.put("calendar", calendar);
        map.put("enum", Priority.HIGHEST);
        map.put("object", new Node("a", null));
        // Date(1000L) is one second after the epoch and is expected in ISO-8601 UTC form with
        // milliseconds. The loopback address is built from its own toString because its text
        // depends on the host.
        assertEquals("{\"null\":null,\"char\":\"c\",\"string\":\"s\",\"bool\":true,\"number\":1.5,"
                + "\"date\":\"1970-01-01T00:00:01.000Z\",\"zone\":\"Europe/Paris\",\"self\":\"own\",\"list\":[1,2],"
                + "\"array\":[\"a\"],\"locale\":\"fr_CA\",\"ints\":[3,4],\"atomic\":false,\"uri\":\"http://localhost/x\","
                + "\"inet\":\"" + InetAddress.getLoopbackAddress() + "\",\"uuid\":\"00000000-0000-0000-0000-000000000001\","
                + "\"currency\":\"EUR\",\"calendar\":{\"month\":2,\"year\":2026,\"dayOfMonth\":4,\"hourOfDay\":5,\"minute\":6,"
                + "\"second\":7},\"enum\":\"HIGHEST\",\"object\":{\"name\":\"a\",\"child\":null}}", json(3, map));
        // No branch may log anything, so every type above must be handled without falling back to
        // an error path.
        assertTrue(logged.isEmpty());
    }

    @Test
    public void unknownObjectsStopAtDepthAndFailAsObject() throws IOException {
        // There are three nested nodes. With maxDepth 2 the first two are expanded into objects
        // and the third is written as its toString, "Node c". With maxDepth 0 even the top node
        // becomes "Node a".
        Node deep = new Node("a", new Node("b", new Node("c", null)));
        assertEquals("{\"name\":\"a\",\"child\":{\"name\":\"b\",\"child\":\"Node c\"}}", json(2, deep));
        assertEquals("\"Node a\"", json(0, deep));
        assertTrue(logged.isEmpty());

        // With maxDepth 1 the child is written through toString, which throws because its name is
        // empty. The whole top value then becomes "[OBJECT]" and exactly one ERROR line is logged.
        assertEquals("\"[OBJECT]\"", json(1, new Node("a", new Node("", null))));
        assertEquals(List.of("ERROR Failed serializing unknown object."), logged);
    }

    /**
     * Parses one JSON value through PlatformEventHandler, reading from an l0_2 over the text, and
     * returns the value at peekTop.
     */
    private static Object read(String json) throws IOException {
        PlatformEventHandler reader = new PlatformEventHandler(18);
        reader.readValue(new l0_2(new StringReader(json)));
        return reader.peekTop().getValue();
    }

    @Test
    public void readsJsonBackIntoValues() throws IOException {
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put("none", null);
        inner.put("empty", List.of());
        Map<String, Object> expected = new LinkedHashMap<>();
        // The number type follows the size. 1 stays an Integer, 3000000000 exceeds
        // Integer.MAX_VALUE (2147483647) so it must come back as a Long, and 2.5 comes back as a
        // Double. Arrays.asList is used because List.of rejects the null element.
        expected.put("list", Arrays.asList(1, 3000000000L, 2.5, "s", true, null, inner));
        // Map.of() equals any empty map, so an empty JSON object only has to yield an empty Map.
        expected.put("object", Map.of());
        assertEquals(expected, read("{\"list\":[1,3000000000,2.5,\"s\",true,null,{\"none\":null,\"empty\":[]}],\"object\":{}}"));
        // A bare top-level literal must be read too, not only objects and arrays.
        assertEquals(false, read("false"));
    }

    private static void expectTag(CodedInputStream in, int field, int wireType) throws IOException {
        // A protobuf tag packs the field number above three wire-type bits; field 7 with wire type
        // 3 (group start) gives 7 << 3 | 3 = 59.
        assertEquals(field << 3 | wireType, in.readTag());
    }

    @Test
    public void writesProtobufWireBytes() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Every write below goes through q_2 into bytes, in call order.
        MultiTargetAdapter out = new MultiTargetAdapter(new q_2(bytes));
        // The group's schema writes the Int32Value as field 1, which is why a field-1 varint
        // appears between the group's start and end tags.
        i0_2 schema = (message, writer) -> writer.writeInt32(1, ((Int32Value) message).getValue());
        out.writeBool(1, true);
        out.writeBytes(2, ByteString.copyFrom(new byte[]{9, 8}));
        out.writeDouble(3, -0.25);
        out.writeFixed32(4, 0xCAFE);
        // Several writers take the value first and the field number second, as the decoded field
        // numbers 5, 6, 10, 12, 14 and 16 show.
        out.writeFixed64(1L << 40, 5);
        out.writeFloat(1.5f, 6);
        out.writeGroup(7, schema, Int32Value.of(42));
        out.writeInt32(8, -2);
        out.writeInt32Field(9, 300);
        out.writeInt64(-3L, 10);
        out.writeSFixed32(11, -4);
        out.writeSFixed64(-5L, 12);
        out.writeSInt32(13, -6);
        out.writeSInt64(-7L, 14);
        // -1 passed as a uint32 is the bit pattern 0xFFFFFFFF, and readUInt32 returns it as -1
        // again in a Java int.
        out.writeUInt32(15, -1);
        out.writeUInt64(-1L, 16);

        // Each expectTag is followed by the matching read, so this order must match the write
        // order exactly. Wire type 0 is varint, 1 is 64-bit, 2 is length-delimited, 3 and 4 are
        // group start and end, and 5 is 32-bit.
        CodedInputStream in = CodedInputStream.newInstance(bytes.toByteArray());
        expectTag(in, 1, 0);
        assertTrue(in.readBool());
        expectTag(in, 2, 2);
        assertEquals("[9, 8]", Arrays.toString(in.readByteArray()));
        expectTag(in, 3, 1);
        assertEquals(-0.25, in.readDouble(), 0);
        expectTag(in, 4, 5);
        assertEquals(0xCAFE, in.readFixed32());
        expectTag(in, 5, 1);
        assertEquals(1L << 40, in.readFixed64());
        expectTag(in, 6, 5);
        assertEquals(1.5f, in.readFloat(), 0);
        expectTag(in, 7, 3);
        expectTag(in, 1, 0);
        assertEquals(42, in.readInt32());
        expectTag(in, 7, 4);
        expectTag(in, 8, 0);
        assertEquals(-2, in.readInt32());
        expectTag(in, 9, 0);
        // 300 needs two varint bytes, so this also checks that a multi-byte varint ends exactly
        // where the next tag begins.
        assertEquals(300, in.readInt32());
        expectTag(in, 10, 0);
        assertEquals(-3L, in.readInt64());
        expectTag(in, 11, 5);
        assertEquals(-4, in.readSFixed32());
        expectTag(in, 12, 1);
        assertEquals(-5L, in.readSFixed64());
        expectTag(in, 13, 0);
        // sint32 uses zigzag encoding, so -6 travels as 11 and readSInt32 turns it back into -6.
        assertEquals(-6, in.readSInt32());
        expectTag(in, 14, 0);
        assertEquals(-7L, in.readSInt64());
        expectTag(in, 15, 0);
        assertEquals(-1, in.readUInt32());
        expectTag(in, 16, 0);
        assertEquals(-1L, in.readUInt64());
        // Nothing may follow the last field, which catches any extra or duplicated bytes.
        assertTrue(in.isAtEnd());
    }

    @Test
    public void readsUnsignedIntsAndAdvances() {
        // Four 0xFF bytes followed by 0, 0, 1, 0; the buffer's limit and capacity are both 8.
        ByteBuffer buffer = ByteBuffer.wrap(new byte[]{-1, -1, -1, -1, 0, 0, 1, 0});
        MultiTargetAdapter reader = new MultiTargetAdapter(buffer);
        // The four bytes are read as an unsigned value, 4294967295 in a long rather than -1 in an
        // int, and the position moves to 4.
        assertEquals(0xFFFFFFFFL, reader.readUnsignedInt());
        // Moves 2 past position 4, giving 6.
        reader.advanceBuffer(2);
        assertEquals(6, buffer.position());
        // 6 + 3 = 9 passes the limit of 8, which the test expects to fail with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> reader.advanceBuffer(3));
    }
}
