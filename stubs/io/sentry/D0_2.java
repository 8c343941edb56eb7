// Stand-in for the error-reporting SDK's JSON writer; it hands on to gson's JsonWriter.
package io.sentry;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;

public final class D0_2 {
    private final JsonWriter writer;

    public D0_2(Writer out) {
        this.writer = new JsonWriter(out);
    }

    private interface Step {
        void run() throws IOException;
    }

    private void write(Step step) {
        try {
            step.run();
            writer.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void g() {
        write(writer::nullValue);
    }

    public void q(String value) {
        write(() -> writer.value(value));
    }

    public void m(Boolean value) {
        write(() -> writer.value(value));
    }

    public void i(Number value) {
        write(() -> writer.value(value));
    }

    public void n() {
        write(writer::beginArray);
    }

    public void h() {
        write(writer::endArray);
    }

    public void y() {
        write(writer::beginObject);
    }

    public void u() {
        write(writer::endObject);
    }

    public void l(String name) {
        write(() -> writer.name(name));
    }
}
