/*
 * Prints three computations a caller would make. The first is a JSON round trip through
 * MultiTargetAdapter and PlatformEventHandler. The second is the protobuf bytes of one sint32
 * field. The third is a cleanup count from an event store reached through a component built from a
 * ContextHolder. Nothing is asserted, so the output is meant to be read by hand.
 */
package example;

import android.content.ContentValues;
import android.content.Context;

import androidx.datastore.preferences.protobuf.q_2;

import app.bridge.MultiTargetAdapter;
import app.bridge2.PlatformEventHandler;
import dependency.Dependency;
import io.sentry.JsonObjectWriter;
import io.sentry.SystemOutLogger;
import io.sentry.l0_2;
import setup.ContextHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Makes the adapters as a caller would and prints what they compute. Run it with
 * mvn -q test -Dtest=Example -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws IOException {
        StringWriter json = new StringWriter();
        // Map.of has no fixed iteration order, so the key order in the printed JSON can differ
        // between runs.
        new MultiTargetAdapter(3, 0).serializeValue(new JsonObjectWriter(json, 3), new SystemOutLogger(), Map.of("sizes", List.of(1, 2.5), "name", "demo"));
        System.out.println("JSON written: " + json);
        PlatformEventHandler reader = new PlatformEventHandler(18);
        reader.readValue(new l0_2(new StringReader(json.toString())));
        System.out.println("JSON read back: " + reader.peekTop().getValue());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Field 1 with wire type 0 gives the tag byte 08, and zigzag maps -3 to 5, so the printed
        // bytes are 08 05.
        new MultiTargetAdapter(new q_2(bytes)).writeSInt32(1, -3);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes.toByteArray()) {
            hex.append(String.format("%02x ", b));
        }
        System.out.println("sint32 field 1 = -3 as protobuf bytes: " + hex.toString().trim());

        Context context = RuntimeEnvironment.getApplication();
        ContextHolder holder = new ContextHolder();
        // The holder gets its context before createComponent is called.
        holder.context = context;
        Dependency dependency = (Dependency) new MultiTargetAdapter(holder).createComponent().handlerSource.provide();
        ContentValues row = new ContentValues();
        // The first row is stamped at time 0 and the second at the current time, so only the first
        // is older than seven days.
        row.put("timestamp_ms", 0L);
        dependency.store.getDatabase().insert("events", null, row);
        row.put("timestamp_ms", System.currentTimeMillis());
        dependency.store.getDatabase().insert("events", null, row);
        System.out.println("Events older than 7 days cleaned: " + new MultiTargetAdapter(dependency.store).execute());
    }
}
