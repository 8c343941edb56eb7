// Stand-in for the error-reporting SDK's JSON reader; it hands on to the SDK's own JsonReader.
package io.sentry;

import io.sentry.vendor.gson.stream.JsonReader;
import io.sentry.vendor.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;

public final class l0_2 {
    public final int I = 0;
    public final Object J;

    public l0_2(Reader in) {
        this.J = new JsonReader(in);
    }

    private interface Step<T> {
        T run(JsonReader reader) throws IOException;
    }

    private <T> T read(Step<T> step) {
        try {
            return step.run((JsonReader) J);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public JsonToken P() {
        return read(JsonReader::peek);
    }

    public void a() {
        read(r -> { r.beginArray(); return null; });
    }

    public void c() {
        read(r -> { r.beginObject(); return null; });
    }

    public void i() {
        read(r -> { r.endObject(); return null; });
    }

    public String G() {
        return read(JsonReader::nextName);
    }

    public void H() {
        read(r -> { r.nextNull(); return null; });
    }

    /** The next string, or a number as its text. */
    public String nextString() {
        return read(JsonReader::nextString);
    }

    public boolean nextBoolean() {
        return read(JsonReader::nextBoolean);
    }
}
