/*
 * Formats a Date as UTC text.
 */
package dates;

import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Date;

public final class Timestamps {
    /**
     * withZone lets the formatter read date fields from an Instant, and fixing the zone to UTC is
     * what makes the literal Z correct.
     */
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    /** ISO 8601 in UTC with milliseconds, e.g. 2026-01-02T03:04:05.006Z. */
    public static String format(Date date) {
        return ISO.format(date.toInstant());
    }
}
