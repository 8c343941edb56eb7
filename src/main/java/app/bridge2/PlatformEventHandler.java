/*
 * Packs unrelated callback, provider and helper roles into one class: each constructor picks an
 * untyped payload and a kind number that a few methods switch on. Kind 1 treats the payload as a
 * camera, moving it to CONFIGURED on success and recording or logging configuration errors, while
 * the default error branch closes a capture session and those registered before it. Other methods
 * query a content provider client, build a scheduler configuration, pass platform-view requests to
 * a controller, or parse reader tokens into an ArrayList used as a stack. Each method casts the
 * payload to its own type, so calls must match how the handler was built, or ClassCastException
 * follows.
 */
package app.bridge2;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.Size;
import android.view.MotionEvent;

import camera.CameraImpl;
import camera.CaptureSession;
import camera.InternalState;
import camera.KindedValue;
import camera.ReaderTask;
import camera.SessionRepository;
import camera.SurfaceTask;
import channel.CreateRequest;
import channel.ResizeRequest;
import channel.TouchEvent;
import config.ConfigSource;
import core.ResolutionInfo;
import core.StateError;
import dependency.Dependency;
import executor.HandlerExecutor;
import executors.CameraExecutors;
import fonts.ProviderQuery;
import futures.ResultCallback;
import inject.ValueSource;
import io.flutter.embedding.engine.FlutterJNI;
import logging.Logger;
import motion.MotionEventId;
import motion.MotionEventStore;
import priority.Priority;
import provider.Provider;
import quirks.Quirks;
import quirks.SessionQuirk;
import registry.Registry;
import scheduling.Flag;
import scheduling.SchedulerConfig;
import time.Clock;
import util.Helpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public class PlatformEventHandler implements EventCallback, ResultCallback, ProviderQuery, ConfigSource, ValueSource {

    public static PlatformEventHandler instance;
    /**
     * Only 1 and 4 have their own switch cases; every other value, including 0, 3, 5, 7, 14, 15
     * and 18, takes the default branch of each switch.
     */
    public int kind;
    /**
     * Fixed at construction; its runtime type must suit the methods called, such as
     * ContentProviderClient for close and query2 or ArrayList for the stack methods.
     */
    public final Object payload;

    // Kinds other than 14, 15 and 18 fall back to kind 3 with the session quirk as payload.
    private static Object createPayload(int requestedKind) {
        // Kind 14 gets a fresh empty HashMap, 15 the registry singleton's own entries field rather
        // than a copy, 18 a fresh ArrayList usable as the parse stack, and any other value the
        // SessionQuirk found in the shared quirks.
        return requestedKind == 14 ? new HashMap() : requestedKind == 15 ? Registry.getInstance().entries : requestedKind == 18 ? new ArrayList() : Quirks.shared.get(SessionQuirk.class);
    }

    public PlatformEventHandler(int requestedKind) {
        // Example: requestedKind 15 keeps kind 15 with the registry entries as payload, while
        // requestedKind 9 becomes kind 3 with the quirk lookup result, so the requested number is
        // not kept.
        int resolvedKind = 3;
        if (requestedKind == 14 || requestedKind == 15 || requestedKind == 18) {
            resolvedKind = requestedKind;
        }
        this.kind = resolvedKind;
        this.payload = createPayload(requestedKind);
    }

    /**
     * Kind 7: the payload is a new AtomicBoolean seeded with the flag.
     */
    public PlatformEventHandler(boolean flag) {
        this.kind = 7;
        this.payload = new AtomicBoolean(flag);
    }

    /**
     * Acts only for kind 1: the camera moves from OPENED to CONFIGURED when its session tracker's
     * mode is 2; in any other state or mode, and for every other kind, nothing changes.
     */
    public final void markConfigured() {
        switch (this.kind) {
            case 1:
                CameraImpl cameraImpl = (CameraImpl) this.payload;
                if (cameraImpl.sessionTracker.mode == 2 && cameraImpl.state == InternalState.OPENED) {
                    cameraImpl.setState(InternalState.CONFIGURED);
                }
                return;
            default:
                return;
        }
    }

    /**
     * Kind 4 wraps the size, rect and int in a ResolutionInfo, to which equals, hashCode and
     * toString delegate, so such handlers compare by value.
     */
    public PlatformEventHandler(Size size, Rect rect, int i) {
        this.kind = 4;
        this.payload = new ResolutionInfo(size, rect, i);
    }

    /**
     * Checks ASCII codes: 48 through 57 are the digits '0' to '9', 35 is '#' and 42 is '*'; for
     * example '7' (55) passes and '+' (43) fails.
     */
    public static boolean isDialable(int i) {
        return (48 <= i && i <= 57) || i == 35 || i == 42;
    }

    /**
     * Kind 5: acquireUnstableContentProviderClient returns null when no provider serves the URI,
     * and both close and query2 check for that null.
     */
    public PlatformEventHandler(Context context, Uri uri) {
        this.kind = 5;
        this.payload = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    @Override
    public final void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.payload;
        // A null client means nothing was acquired, so there is nothing to release.
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 4:
                // The ResolutionInfo is compared with another handler's payload, or directly with
                // a non-handler argument, so the result rests on ResolutionInfo.equals; other
                // kinds use Object identity.
                return ((ResolutionInfo) this.payload).equals(obj instanceof PlatformEventHandler ? ((PlatformEventHandler) obj).payload : obj);
            default:
                return super.equals(obj);
        }
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 4:
                // Hashes the same ResolutionInfo that equals compares, keeping kind 4 hashing
                // consistent with equality; other kinds use identity hashing.
                return ((ResolutionInfo) this.payload).hashCode();
            default:
                return super.hashCode();
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 4:
                return ((ResolutionInfo) this.payload).toString();
            default:
                return super.toString();
        }
    }

    public final boolean isEmoji(int i) {
        // The payload must be the FlutterJNI binding, which answers the code point test;
        // isVariantSelector below works the same way.
        return ((FlutterJNI) this.payload).isCodePointEmoji(i);
    }

    public final boolean isVariantSelector(int i) {
        return ((FlutterJNI) this.payload).isCodePointVariantSelector(i);
    }

    @Override
    public final Object get() {
        // The payload is a Provider whose get() must yield the Clock; a null Clock is only
        // rejected after all three configs are built.
        Clock clock = (Clock) ((Provider) this.payload).get();
        HashMap hashMap = new HashMap();
        // Three priorities share maxAllowedDelay 86400000: DEFAULT with delta 30000, HIGHEST with
        // delta 1000, both with no flags, and VERY_LOW with delta 86400000 and the flags set
        // below.
        Priority defaultPriority = Priority.DEFAULT;
        ConfigBuilder defaultBuilder = new ConfigBuilder(15);
        defaultBuilder.flags = Collections.emptySet();
        defaultBuilder.delta = 30000L;
        defaultBuilder.maxAllowedDelay = 86400000L;
        hashMap.put(defaultPriority, defaultBuilder.build());
        Priority highestPriority = Priority.HIGHEST;
        ConfigBuilder highestBuilder = new ConfigBuilder(15);
        highestBuilder.flags = Collections.emptySet();
        highestBuilder.delta = 1000L;
        highestBuilder.maxAllowedDelay = 86400000L;
        hashMap.put(highestPriority, highestBuilder.build());
        Priority veryLowPriority = Priority.VERY_LOW;
        ConfigBuilder veryLowBuilder = new ConfigBuilder(15);
        veryLowBuilder.delta = 86400000L;
        veryLowBuilder.maxAllowedDelay = 86400000L;
        // VERY_LOW waits for an unmetered network and an idle device.
        veryLowBuilder.flags = Collections.unmodifiableSet(new HashSet(Arrays.asList(Flag.NETWORK_UNMETERED, Flag.DEVICE_IDLE)));
        hashMap.put(veryLowPriority, veryLowBuilder.build());
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Every Priority constant needs an entry: with three puts this passes only while Priority
        // declares at most three values, and any further constant makes every call throw.
        if (hashMap.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        return new SchedulerConfig(clock, hashMap);
    }

    @Override
    public final void onError(Throwable error) {
        switch (this.kind) {
            case 1:
                // Errors of type G_2 carry a surface in field I; the loop takes the first attached
                // session config whose b() result contains that surface.
                if (error instanceof androidx.camera.core.impl.G_2) {
                    CameraImpl cameraImpl = (CameraImpl) this.payload;
                    androidx.camera.core.impl.H_2 closedSurface = ((androidx.camera.core.impl.G_2) error).I;
                    androidx.camera.core.impl.j0_2 matchingConfig = null;
                    for (androidx.camera.core.impl.j0_2 sessionConfig : cameraImpl.useCaseAttachState.getAttachedConfigs()) {
                        if (sessionConfig.b().contains(closedSurface)) {
                            matchingConfig = sessionConfig;
                            break;
                        }
                    }
                    // With no matching config, or a config whose list e is empty, the error ends
                    // here with no log and no state change.
                    if (matchingConfig != null) {
                        HandlerExecutor mainExecutor = CameraExecutors.mainThreadExecutor();
                        List list = matchingConfig.e;
                        if (!list.isEmpty()) {
                            androidx.camera.core.impl.g0_2 firstListener = (androidx.camera.core.impl.g0_2) list.get(0);
                            // The fresh Throwable records the call stack at the point of posting
                            // in the debug log.
                            cameraImpl.debugLog("Posting surface closed", new Throwable());
                            // Posted on the main thread, and only the config's first error
                            // listener is told.
                            mainExecutor.execute(new SurfaceTask(firstListener, 7, matchingConfig));
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Cancellation only produces a debug log; the camera state is left alone.
                if (error instanceof CancellationException) {
                    ((CameraImpl) this.payload).debugLog("Unable to configure camera cancelled", null);
                } else {
                    // Any other failure first updates an OPENED camera, passing OPENED again with
                    // a StateError of code 4 wrapping the cause; then access errors are
                    // debug-logged and timeouts logged as errors with the camera id, while other
                    // types get no log.
                    if (((CameraImpl) this.payload).state == InternalState.OPENED) {
                        ((CameraImpl) this.payload).updateState(InternalState.OPENED, new StateError(4, error), true);
                    }
                    if (error instanceof CameraAccessException) {
                        ((CameraImpl) this.payload).debugLog("Unable to configure camera due to " + error.getMessage(), null);
                        return;
                    }
                    if (error instanceof TimeoutException) {
                        Logger.error("Camera2CameraImpl", "Unable to configure camera " + ((CameraImpl) this.payload).cameraInfo.cameraId + ", timeout!");
                        return;
                    }
                    return;
                }
                return;
            // For every kind but 1 the payload is a CaptureSession: it is notified first, then
            // each session getSessions() lists before it, stopping on reaching it. Example:
            // sessions A, B, S, C give the order S, A, B and leave C untouched; if S is not
            // listed, every listed session is notified.
            default:
                ((CaptureSession) this.payload).notifyClosed();
                CaptureSession session = (CaptureSession) this.payload;
                SessionRepository repository = session.repository;
                for (CaptureSession otherSession : repository.getSessions()) {
                    if (otherSession == session) {
                        break;
                    } else {
                        otherSession.notifyClosed();
                    }
                }
                // The removal is synchronised on the repository's lock object, so it is serialised
                // with any other code holding that lock.
                synchronized (repository.lock) {
                    repository.registeredSessions.remove(session);
                }
                return;
        }
    }

    /**
     * Does nothing here; ForwardingEventHandler overrides this and onIndexPicked to reach its
     * host.
     */
    @Override
    public void onIndexDismissed(int i) {
    }

    @Override
    public void onIndexPicked(int i) {
    }

    @Override
    public final Cursor query2(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.payload;
        // Without a client from the kind 5 constructor the query yields null, as it also does on
        // RemoteException, so callers must handle null.
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // The selection is fixed to "query = ?", so the first selectionArgs entry fills the
            // placeholder; sort order and cancellation signal are null.
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public final Object provide() {
        // The payload is another ValueSource; its result is cast to Dependency, so a value of
        // another type fails with ClassCastException and null is rejected with the injector-style
        // message.
        Dependency dependency = (Dependency) ((ValueSource) this.payload).provide();
        if (dependency == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return dependency;
    }

    @Override
    public final void onResult(Object obj) {
        // Both branches call markConfigured, which itself does nothing unless kind is 1, so a
        // result only changes state for camera handlers.
        switch (this.kind) {
            case 1:
                markConfigured();
                return;
            default:
                markConfigured();
                return;
        }
    }

    public final void createView(CreateRequest request) {
        io.flutter.plugin.platform.l_2 controller = (io.flutter.plugin.platform.l_2) this.payload;
        // getClass() throws NullPointerException when the payload is null, before the request is
        // read.
        controller.getClass();
        int viewId = request.viewId;
        int direction = request.direction;
        // Directions 0 and 1 share one path that checks, in order, for an id already in m, a null
        // d and a null c, each with its own message; any other direction is rejected at once.
        switch (direction) {
            case 0:
            case 1:
                if (controller.m.get(viewId) != null) {
                    throw new IllegalStateException(Helpers.concatInt("Trying to create an already created platform view, view id: ", viewId));
                }
                if (controller.d == null) {
                    throw new IllegalStateException(Helpers.concatInt("Texture registry is null. This means that platform views controller was detached, view id: ", viewId));
                }
                if (controller.c == null) {
                    throw new IllegalStateException(Helpers.concatInt("Flutter view is null. This means the platform views controller doesn't have an attached view, view id: ", viewId));
                }
                HashMap factories = controller.a.a;
                String viewType = request.viewType;
                Helpers.consume(factories.get(viewType));
                throw new IllegalStateException(Helpers.concatString("Trying to create a platform view of unregistered type: ", viewType));
            default:
                throw new IllegalStateException("Trying to create a view with unknown direction value: " + direction + "(view id: " + viewId + ")");
        }
    }

    public final void clearFocus(int viewId) {
        io.flutter.plugin.platform.l_2 controller = (io.flutter.plugin.platform.l_2) this.payload;
        // When controller.b(viewId) holds, the wrapper is fetched from h and a null wrapper fails
        // with NullPointerException; either branch ends in an error log naming the id.
        if (controller.b(viewId)) {
            ((io.flutter.plugin.platform.s_2) controller.h.get(viewId)).getClass();
            Log.e("PlatformViewsController", "Clearing focus on a null view with id: " + viewId);
            return;
        }
        Helpers.consume(controller.j.get(viewId));
        Log.e("PlatformViewsController", "Clearing focus on an unknown view with id: " + viewId);
    }

    public final void disposeView(int viewId) {
        io.flutter.plugin.platform.l_2 controller = (io.flutter.plugin.platform.l_2) this.payload;
        Helpers.consume(controller.j.get(viewId));
        Log.e("PlatformViewsController", "Disposing unknown platform view with id: " + viewId);
    }

    /**
     * The end of the ArrayList is the top of the stack; an empty stack yields null, which
     * pushValue uses to spot the first value of a document.
     */
    public final io.sentry.g0_2 peekTop() {
        Object stack = this.payload;
        if (((ArrayList) stack).isEmpty()) {
            return null;
        }
        return (io.sentry.g0_2) ((ArrayList) stack).get(((ArrayList) stack).size() - 1);
    }

    /**
     * Runs when a container closes: returns true when only the root entry remains, which ends
     * readValue and leaves the root as the result; otherwise pops the finished container and
     * attaches it to what lies beneath. Example: stack [object, name "a", array] on END_ARRAY pops
     * the array and the name, stores "a" with the array's value in the object, leaves [object] and
     * returns false.
     */
    public final boolean popAndAttach() {
        Object stack = this.payload;
        if (((ArrayList) stack).size() == 1) {
            return true;
        }
        io.sentry.g0_2 value = peekTop();
        removeTop();
        if (peekTop() instanceof io.sentry.j0_2) {
            io.sentry.j0_2 name = (io.sentry.j0_2) peekTop();
            removeTop();
            io.sentry.i0_2 object = (io.sentry.i0_2) peekTop();
            // Attachment is skipped if any of the three is null, though the name entry has already
            // been popped.
            if (name != null && value != null && object != null) {
                object.a.put(name.a, value.getValue());
            }
        } else if (peekTop() instanceof io.sentry.h0_2) {
            io.sentry.h0_2 array = (io.sentry.h0_2) peekTop();
            if (value != null && array != null) {
                array.a.add(value.getValue());
            }
        }
        return false;
    }

    /**
     * Reads one scalar from source. On an empty stack a non-null value becomes the root wrapped in
     * k0_2 and true ends parsing; under a name it is put into the object below and the name
     * popped; under an array it is appended. A null value on an empty stack is not stored and
     * parsing continues.
     */
    public final boolean pushValue(io.sentry.f0 source) throws IOException {
        Object stack = this.payload;
        Object value = source.d();
        if (peekTop() == null && value != null) {
            ((ArrayList) stack).add(new io.sentry.k0_2(value));
            return true;
        }
        if (peekTop() instanceof io.sentry.j0_2) {
            io.sentry.j0_2 name = (io.sentry.j0_2) peekTop();
            removeTop();
            ((io.sentry.i0_2) peekTop()).a.put(name.a, value);
        } else if (peekTop() instanceof io.sentry.h0_2) {
            ((io.sentry.h0_2) peekTop()).a.add(value);
        }
        return false;
    }

    /**
     * Recurses once per token read, so call depth grows with the tokens, until popAndAttach or
     * pushValue returns true or END_DOCUMENT arrives. Example for {"a":1}: BEGIN_OBJECT pushes an
     * i0_2, NAME pushes a j0_2 holding "a", NUMBER puts "a" with its value into the object and
     * pops the name, and END_OBJECT finds only the root left and stops.
     */
    public final void readValue(io.sentry.l0_2 reader) throws IOException {
        boolean finished;
        switch (reader.P()) {
            case BEGIN_ARRAY:
                reader.a();
                ((ArrayList) this.payload).add(new io.sentry.h0_2());
                readValue(reader);
                return;
            case END_ARRAY: {
                // END_ARRAY is consumed by reader kind: kind 0 holds a JsonReader whose array is
                // ended, other kinds hold a Deque whose last entry is dropped unless it is the
                // only one.
                int readerKind = reader.I;
                Object readerState = reader.J;
                switch (readerKind) {
                    case 0:
                        ((io.sentry.vendor.gson.stream.JsonReader) readerState).endArray();
                        break;
                    default: {
                        Deque deque = (Deque) readerState;
                        if (deque.size() > 1) {
                            deque.removeLast();
                        }
                        break;
                    }
                }
                finished = popAndAttach();
                break;
            }
            case BEGIN_OBJECT:
                reader.c();
                ((ArrayList) this.payload).add(new io.sentry.i0_2());
                readValue(reader);
                return;
            case END_OBJECT:
                reader.i();
                finished = popAndAttach();
                break;
            case NAME:
                ((ArrayList) this.payload).add(new io.sentry.j0_2(reader.G()));
                readValue(reader);
                return;
            case STRING:
                finished = pushValue(new io.sentry.d0_2(reader, 0));
                break;
            case NUMBER:
                finished = pushValue(new ReaderTask(this, 6, reader));
                break;
            case BOOLEAN:
                finished = pushValue(new io.sentry.d0_2(reader, 1));
                break;
            case NULL:
                reader.H();
                finished = pushValue(new KindedValue(17));
                break;
            case END_DOCUMENT:
                return;
            default:
                readValue(reader);
                return;
        }
        if (finished) {
            return;
        }
        readValue(reader);
    }

    /**
     * Popping an empty stack is a no-op, so popAndAttach may call this after peekTop returned
     * null.
     */
    public final void removeTop() {
        Object stack = this.payload;
        if (((ArrayList) stack).isEmpty()) {
            return;
        }
        ((ArrayList) stack).remove(((ArrayList) stack).size() - 1);
    }

    public final void resizeView(ResizeRequest request) {
        // Width and height both go through the controller's i method before the view id is looked
        // up.
        int physicalWidth = ((io.flutter.plugin.platform.l_2) this.payload).i(request.width);
        int physicalHeight = ((io.flutter.plugin.platform.l_2) this.payload).i(request.height);
        io.flutter.plugin.platform.l_2 controller = (io.flutter.plugin.platform.l_2) this.payload;
        int viewId = request.viewId;
        if (controller.b(viewId)) {
            io.flutter.plugin.platform.s_2 viewWrapper = (io.flutter.plugin.platform.s_2) controller.h.get(viewId);
            io.flutter.plugin.platform.l_2.d(controller, viewWrapper);
            viewWrapper.getClass();
            if (physicalWidth == 0 && physicalHeight == 0) {
                throw null;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                throw null;
            }
            throw null;
        }
        Helpers.consume(controller.j.get(viewId));
        Log.e("PlatformViewsController", "Resizing unknown platform view with id: " + viewId);
    }

    public final void setDirection(int viewId, int direction) {
        io.flutter.plugin.platform.l_2 controller = (io.flutter.plugin.platform.l_2) this.payload;
        // Direction is checked before any lookup, so a value other than 0 or 1, for example 2,
        // throws even for an unknown view id.
        if (direction != 0) {
            if (direction != 1) {
                throw new IllegalStateException("Trying to set unknown direction value: " + direction + "(view id: " + viewId + ")");
            }
        }
        if (controller.b(viewId)) {
            ((io.flutter.plugin.platform.s_2) controller.h.get(viewId)).getClass();
            Log.e("PlatformViewsController", "Setting direction to a null view with id: " + viewId);
            return;
        }
        Helpers.consume(controller.j.get(viewId));
        Log.e("PlatformViewsController", "Setting direction to an unknown view with id: " + viewId);
    }

    public final void setOffset(int viewId, double top, double left) {
        io.flutter.plugin.platform.l_2 controller = (io.flutter.plugin.platform.l_2) this.payload;
        // Only ids for which controller.b(viewId) is false reach the error log.
        if (controller.b(viewId)) {
            return;
        }
        Log.e("PlatformViewsController", "Setting offset for unknown platform view with id: " + viewId);
    }

    public final void sendTouchEvent(TouchEvent touch) {
        // Display density scales logical sizes and positions to physical pixels below; for example
        // density 2.75 turns x 10.0 into 27.5.
        float density = ((io.flutter.plugin.platform.l_2) this.payload).b.getResources().getDisplayMetrics().density;
        io.flutter.plugin.platform.l_2 controller = (io.flutter.plugin.platform.l_2) this.payload;
        int viewId = touch.viewId;
        if (controller.b(viewId)) {
            io.flutter.plugin.platform.s_2 viewWrapper = (io.flutter.plugin.platform.s_2) controller.h.get(viewId);
            io.flutter.plugin.platform.l_2 trackingController = (io.flutter.plugin.platform.l_2) this.payload;
            MotionEventId eventId = new MotionEventId(touch.motionEventId);
            // Drop stored events older than this one.
            while (!((PriorityQueue) trackingController.s.pendingIds).isEmpty()) {
                // pendingIds is a PriorityQueue of Long, so the smallest id is at its head.
                // Example: pending ids 3, 5 and 8 with event id 5 drop 3 from both the queue and
                // eventsById, stop at 5, then poll 5 below, leaving 8 for later events.
                Object peek = ((PriorityQueue) trackingController.s.pendingIds).peek();
                if (((Long) peek).longValue() >= eventId.id) {
                    break;
                } else {
                    ((LongSparseArray) trackingController.s.eventsById).remove(((Long) ((PriorityQueue) trackingController.s.pendingIds).poll()).longValue());
                }
            }
            // An id equal to this event's is taken off the queue; its stored MotionEvent is then
            // fetched and removed, and is null when none was stored.
            if (!((PriorityQueue) trackingController.s.pendingIds).isEmpty()) {
                Object nextId = ((PriorityQueue) trackingController.s.pendingIds).peek();
                if (((Long) nextId).longValue() == eventId.id) {
                    ((PriorityQueue) trackingController.s.pendingIds).poll();
                }
            }
            MotionEvent motionEvent = (MotionEvent) ((LongSparseArray) trackingController.s.eventsById).get(eventId.id);
            ((LongSparseArray) trackingController.s.eventsById).remove(eventId.id);
            Object rawCoords = touch.rawPointerCoords;
            ArrayList coordsList = new ArrayList();
            Iterator coordsIterator = ((List) rawCoords).iterator();
            while (coordsIterator.hasNext()) {
                // Each entry must list nine Doubles in the order orientation, pressure, size,
                // toolMajor, toolMinor, touchMajor, touchMinor, x, y; only the last six are scaled
                // by density, and a shorter list or a non-Double entry throws.
                List values = (List) coordsIterator.next();
                MotionEvent.PointerCoords pointerCoords = new MotionEvent.PointerCoords();
                pointerCoords.orientation = (float) ((Double) values.get(0)).doubleValue();
                pointerCoords.pressure = (float) ((Double) values.get(1)).doubleValue();
                pointerCoords.size = (float) ((Double) values.get(2)).doubleValue();
                pointerCoords.toolMajor = (float) (((Double) values.get(3)).doubleValue() * density);
                pointerCoords.toolMinor = (float) (((Double) values.get(4)).doubleValue() * density);
                pointerCoords.touchMajor = (float) (((Double) values.get(5)).doubleValue() * density);
                pointerCoords.touchMinor = (float) (((Double) values.get(6)).doubleValue() * density);
                pointerCoords.x = (float) (((Double) values.get(7)).doubleValue() * density);
                pointerCoords.y = (float) (((Double) values.get(8)).doubleValue() * density);
                coordsList.add(pointerCoords);
            }
            // toArray into a pointerCount-sized array allocates a larger array when more entries
            // arrive, and sets the slot after the last entry to null when fewer arrive.
            MotionEvent.PointerCoords[] pointerCoordsArr = (MotionEvent.PointerCoords[]) coordsList.toArray(new MotionEvent.PointerCoords[touch.pointerCount]);
            Object rawProperties = touch.rawPointerProperties;
            ArrayList propertiesList = new ArrayList();
            Iterator propertiesIterator = ((List) rawProperties).iterator();
            while (propertiesIterator.hasNext()) {
                // Each entry must be a list of two Integers: pointer id, then tool type.
                List values = (List) propertiesIterator.next();
                MotionEvent.PointerProperties pointerProperties = new MotionEvent.PointerProperties();
                pointerProperties.id = ((Integer) values.get(0)).intValue();
                pointerProperties.toolType = ((Integer) values.get(1)).intValue();
                propertiesList.add(pointerProperties);
            }
            MotionEvent.PointerProperties[] pointerPropertiesArr = (MotionEvent.PointerProperties[]) propertiesList.toArray(new MotionEvent.PointerProperties[touch.pointerCount]);
            // downTime and eventTime are boxed Longs, so a null value throws NullPointerException
            // on unboxing.
            long downTime = touch.downTime.longValue();
            long eventTime = touch.eventTime.longValue();
            int source = touch.source;
            int flags = touch.flags;
            MotionEvent.obtain(downTime, eventTime, touch.action, touch.pointerCount, pointerPropertiesArr, pointerCoordsArr, touch.metaState, touch.buttonState, touch.xPrecision, touch.yPrecision, touch.deviceId, touch.edgeFlags, source, flags);
            viewWrapper.getClass();
            return;
        }
        Helpers.consume(controller.j.get(viewId));
        Log.e("PlatformViewsController", "Sending touch to an unknown view with id: " + viewId);
    }

    /**
     * Takes kind and payload as given, without the normalisation the int constructor applies;
     * ForwardingEventHandler passes kind 0 and its PickerHost, so that handler takes the default
     * branch of every switch.
     */
    public PlatformEventHandler(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }
}
