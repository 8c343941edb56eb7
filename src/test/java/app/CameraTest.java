/*
 * Checks camera-side behavior under Robolectric through MultiTargetAdapter and
 * PlatformEventHandler: use case config naming, payloads chosen by kind, configure results and
 * errors on a camera, session closing and value equality. Looper idling and ShadowLog let posted
 * work and log lines be checked.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import androidx.camera.core.impl.G_2;
import androidx.camera.core.impl.H_2;
import androidx.camera.core.impl.L_2;
import androidx.camera.core.impl.V_2;
import androidx.camera.core.impl.j0_2;

import app.bridge.MultiTargetAdapter;
import app.bridge2.PlatformEventHandler;
import camera.CameraImpl;
import camera.CaptureSession;
import camera.InternalState;
import camera.SessionRepository;
import common.TaggedValue;
import quirks.DeviceQuirk;
import quirks.QuirkRegistry;
import quirks.Quirks;
import quirks.SessionQuirk;
import registry.Registry;
import support.TargetOptions;
import usecase.TargetUseCase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    @Test
    public void useCaseConfigGetsTargetClassAndName() {
        // Kind 7's config must name TargetUseCase as its class and a name made of its canonical
        // name, a dash and a random UUID.
        V_2 config = new MultiTargetAdapter(7).u();
        assertEquals(TargetUseCase.class, config.e(TargetOptions.TARGET_CLASS));
        String prefix = TargetUseCase.class.getCanonicalName() + "-";
        String name = (String) config.e(TargetOptions.TARGET_NAME);
        assertTrue(name.startsWith(prefix));
        // fromString throws IllegalArgumentException if the suffix is not a UUID, which fails the
        // test.
        UUID.fromString(name.substring(prefix.length()));

        V_2 named = V_2.b();
        named.j(TargetOptions.TARGET_NAME, "front");
        MultiTargetAdapter adapter = new MultiTargetAdapter(named);
        // The built config must keep the name seen when built, so the later change on named
        // doesn't show through.
        L_2 built = adapter.I();
        named.j(TargetOptions.TARGET_NAME, "changed later");
        assertEquals("front", built.config.e(TargetOptions.TARGET_NAME));
        // A config that only had a name also gets TargetUseCase as its class.
        assertEquals(TargetUseCase.class, built.config.e(TargetOptions.TARGET_CLASS));
    }

    @Test
    public void useCaseConfigRefusesAnotherClass() {
        V_2 config = V_2.b();
        config.j(TargetOptions.TARGET_CLASS, String.class);
        // Naming any class other than TargetUseCase must be refused in the constructor.
        assertThrows(IllegalArgumentException.class, () -> new MultiTargetAdapter(config));
    }

    @Test
    public void adaptersByKindHoldTheirPayloads() {
        // Kind 26 holds a Handler on the main looper.
        assertSame(Looper.getMainLooper(), ((Handler) new MultiTargetAdapter(26).target).getLooper());
        assertEquals(0, ((io.sentry.transport.ReusableCountLatch) new MultiTargetAdapter(27).target).getCount());
        // Kind 27 alone starts the latch at 0; with a count given first, it starts at that count.
        assertEquals(4, ((io.sentry.transport.ReusableCountLatch) new MultiTargetAdapter(4, 27).target).getCount());
        // Kind 3 keeps the count as its tag; the test expects 9 as its value.
        TaggedValue tagged = (TaggedValue) new MultiTargetAdapter(4, 3).target;
        assertEquals(4, tagged.id);
        assertEquals(9, tagged.value);

        DeviceQuirk deviceQuirk = new DeviceQuirk();
        SessionQuirk sessionQuirk = new SessionQuirk();
        // The quirk lists are static, so they are cleared in finally to keep other tests
        // unaffected.
        QuirkRegistry.quirks.quirks.add(deviceQuirk);
        Quirks.shared.quirks.add(sessionQuirk);
        try {
            assertSame(deviceQuirk, new MultiTargetAdapter(1).target);
            // Kind 2 becomes kind 3 holding the session quirk when one is registered.
            PlatformEventHandler fallback = new PlatformEventHandler(2);
            assertEquals(3, fallback.kind);
            assertSame(sessionQuirk, fallback.payload);
        } finally {
            QuirkRegistry.quirks.quirks.clear();
            Quirks.shared.quirks.clear();
        }
        // With no device quirk registered, kind 1 holds null.
        assertNull(new MultiTargetAdapter(1).target);

        assertTrue(new PlatformEventHandler(14).payload instanceof HashMap);
        // Kind 15 shares the registry's own map rather than a new one.
        assertSame(Registry.getInstance().entries, new PlatformEventHandler(15).payload);
        assertTrue(new PlatformEventHandler(18).payload instanceof ArrayList);
        // The boolean constructor gives kind 7 with an AtomicBoolean set to that value.
        PlatformEventHandler flag = new PlatformEventHandler(true);
        assertEquals(7, flag.kind);
        assertTrue(((AtomicBoolean) flag.payload).get());
    }

    @Test
    public void negativeCountRefusedForKind27() {
        // Kind 27 refuses a negative count with this message, while kind 5 on the next line takes
        // -1 as a tag.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new MultiTargetAdapter(-1, 27));
        assertEquals("negative initial count '-1' is not allowed", e.getMessage());
        assertEquals(-1, ((TaggedValue) new MultiTargetAdapter(-1, 5).target).id);
    }

    /**
     * Mode 2 is what lets a configure result move the camera to CONFIGURED; mode 1 leaves it
     * OPENED.
     */
    private static CameraImpl openedCamera() {
        CameraImpl camera = new CameraImpl("cam0");
        camera.sessionTracker.mode = 2;
        camera.setState(InternalState.OPENED);
        return camera;
    }

    @Test
    public void configureResultMovesToConfiguredAndSurfaceClosedTellsListener() {
        CameraImpl camera = openedCamera();
        PlatformEventHandler handler = new PlatformEventHandler(1, camera);
        handler.onResult(null);
        assertEquals(InternalState.CONFIGURED, camera.state);

        CameraImpl otherMode = openedCamera();
        otherMode.sessionTracker.mode = 1;
        new PlatformEventHandler(1, otherMode).onResult(null);
        assertEquals(InternalState.OPENED, otherMode.state);

        H_2 surface = new H_2();
        List<j0_2> told = new ArrayList<>();
        List<j0_2> notTold = new ArrayList<>();
        // This config holds the failing surface and two listeners; the config added before it
        // holds a different surface.
        j0_2 config = new j0_2(List.of(surface), List.of(told::add, notTold::add));
        camera.useCaseAttachState.attached.add(new j0_2(List.of(new H_2()), List.of(notTold::add)));
        camera.useCaseAttachState.attached.add(config);
        // A surface error only posts the reset, so nothing is told until the main looper idles.
        handler.onError(new G_2(surface));
        assertTrue(told.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first listener of the config holding the surface is told; neither its second
        // listener nor the other config's listener runs.
        assertEquals(List.of(config), told);
        assertTrue(notTold.isEmpty());
    }

    @Test
    public void configureErrors() {
        CameraImpl camera = openedCamera();
        // This listener throws, so the test fails if anything is posted for a surface no config
        // holds.
        camera.useCaseAttachState.attached.add(new j0_2(List.of(new H_2()), List.of(c -> {
            throw new AssertionError("nothing is posted for a surface that no config holds");
        })));
        PlatformEventHandler handler = new PlatformEventHandler(1, camera);
        handler.onError(new G_2(new H_2()));
        shadowOf(Looper.getMainLooper()).idle();

        // Cancellation leaves both state and error as they were.
        handler.onError(new CancellationException());
        assertEquals(InternalState.OPENED, camera.state);
        assertNull(camera.stateError);

        TimeoutException timeout = new TimeoutException();
        handler.onError(timeout);
        // A timeout records code 4 with its cause and logs this line under Camera2CameraImpl.
        assertEquals(4, camera.stateError.code);
        assertSame(timeout, camera.stateError.cause);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Camera2CameraImpl");
        assertEquals("Unable to configure camera cam0, timeout!", logs.get(logs.size() - 1).msg);

        RuntimeException other = new RuntimeException();
        // Any other error keeps the camera OPENED but records the cause.
        handler.onError(other);
        assertEquals(InternalState.OPENED, camera.state);
        assertSame(other, camera.stateError.cause);

        // setState clears stateError, and an error while CONFIGURED must leave it null.
        camera.setState(InternalState.CONFIGURED);
        handler.onError(new RuntimeException());
        assertNull(camera.stateError);
    }

    @Test
    public void closedSessionClosesEarlierOnesAndLeaves() {
        SessionRepository repository = new SessionRepository();
        CaptureSession first = new CaptureSession(repository);
        CaptureSession second = new CaptureSession(repository);
        CaptureSession third = new CaptureSession(repository);
        // Kind 0 over the second session: its error closes it and every earlier session, leaves
        // later ones open, and removes only it from the repository.
        new PlatformEventHandler(0, second).onError(new RuntimeException());
        assertTrue(first.closed);
        assertTrue(second.closed);
        assertFalse(third.closed);
        assertEquals(List.of(first, third), repository.getSessions());
    }

    @Test
    public void resolutionInfoIsAValue() {
        // The three-argument constructor gives a value that is equal, with equal hash and text,
        // when size, crop and rotation match.
        PlatformEventHandler info = new PlatformEventHandler(new Size(640, 480), new Rect(0, 0, 640, 480), 90);
        PlatformEventHandler same = new PlatformEventHandler(new Size(640, 480), new Rect(0, 0, 640, 480), 90);
        assertEquals(info, info);
        assertEquals(info, same);
        assertEquals(info.hashCode(), same.hashCode());
        assertEquals(info.toString(), same.toString());
        // Size prints as 640x480, and the text must include it.
        assertTrue(info.toString().contains("640x480"));
        // A different rotation alone makes them unequal.
        assertNotEquals(info, new PlatformEventHandler(new Size(640, 480), new Rect(0, 0, 640, 480), 180));
    }
}
