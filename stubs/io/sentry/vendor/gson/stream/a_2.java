// Stand-in for the error-reporting SDK's copy of gson's JsonReader; it extends gson's own.
package io.sentry.vendor.gson.stream;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;

public final class a_2 extends JsonReader {
    public a_2(Reader in) {
        super(in);
    }

    public void m() {
        try {
            endArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
