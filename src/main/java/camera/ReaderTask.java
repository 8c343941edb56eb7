/*
 * Reads text from its reader and returns the narrowest of Integer, Long and Double that parses it;
 * handler and kind are not kept.
 */
package camera;

import app.bridge2.PlatformEventHandler;
import io.sentry.f0;
import io.sentry.l0_2;

import java.io.IOException;

/**
 * Kind 6 reads a number: an Integer when it fits, else a Long, else a Double.
 */
public final class ReaderTask implements f0 {
    private final l0_2 reader;

    public ReaderTask(PlatformEventHandler handler, int kind, l0_2 reader) {
        this.reader = reader;
    }

    @Override
    public Object d() throws IOException {
        String text = reader.nextString();
        // E.g. "42" gives Integer 42, "3000000000" overflows int and gives a Long, "1.5" gives a
        // Double; text that none accepts throws NumberFormatException.
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException notInt) {
            try {
                return Long.parseLong(text);
            } catch (NumberFormatException notLong) {
                return Double.parseDouble(text);
            }
        }
    }
}
