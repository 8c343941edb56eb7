// Stand-in for the error-reporting SDK's JSON reader; it hands on to gson's JsonReader.
package io.sentry;

import com.google.gson.stream.JsonToken;

import io.sentry.vendor.gson.stream.a_2;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;

public final class l0_2 {
    public final int I = 0;
    public final Object J;

    public l0_2(Reader in) {
        this.J = new a_2(in);
    }

    private interface Step<T> {
        T run(a_2 reader) throws IOException;
    }

    private <T> T read(Step<T> step) {
        try {
            return step.run((a_2) J);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public JsonToken P() {
        return read(a_2::peek);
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
        return read(a_2::nextName);
    }

    public void H() {
        read(r -> { r.nextNull(); return null; });
    }

    /** The next string, or a number as its text. */
    public String nextString() {
        return read(a_2::nextString);
    }

    public boolean nextBoolean() {
        return read(a_2::nextBoolean);
    }
}
