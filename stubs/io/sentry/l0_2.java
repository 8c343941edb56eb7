// Stand-in for the error-reporting SDK's JSON reader; it hands on to the SDK's own JsonReader.
package io.sentry;

import io.sentry.vendor.gson.stream.JsonReader;
import io.sentry.vendor.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

public final class l0_2 {
    public final int I = 0;
    public final Object J;
    private final JsonReader reader;

    public l0_2(Reader in) {
        this.J = this.reader = new JsonReader(in);
    }

    public JsonToken P() throws IOException {
        return reader.peek();
    }

    public void a() throws IOException {
        reader.beginArray();
    }

    public void c() throws IOException {
        reader.beginObject();
    }

    public void i() throws IOException {
        reader.endObject();
    }

    public String G() throws IOException {
        return reader.nextName();
    }

    public void H() throws IOException {
        reader.nextNull();
    }

    /** The next string, or a number as its text. */
    public String nextString() throws IOException {
        return reader.nextString();
    }

    public boolean nextBoolean() throws IOException {
        return reader.nextBoolean();
    }
}
