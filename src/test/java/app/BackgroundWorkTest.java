/*
 * Runs under Robolectric so a real Context and SQLite back the checks: a future's completer
 * attaches once, a component builds and reuses one Dependency, setup errors surface, old events
 * are deleted by age and the scheduler config covers every priority.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import app.bridge.MultiTargetAdapter;
import app.bridge2.AppComponent;
import app.bridge2.ConfigBuilder;
import app.bridge2.PlatformEventHandler;
import appcontext.ContextHandle;
import chain.ChainedFuture;
import dependency.Dependency;
import eventstore.EventStore;
import futures.ResultSlot;
import inject.ValueSource;
import priority.Priority;
import provider.Provider;
import scheduling.Flag;
import scheduling.SchedulerConfig;
import setup.ContextHolder;
import time.Clock;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {
    /**
     * The application Context lets EventStore open a real database.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void completerAttachesOnce() {
        ChainedFuture future = new ChainedFuture();
        ResultSlot slot = new ResultSlot();
        MultiTargetAdapter resolver = new MultiTargetAdapter(future);
        // attach returns "FutureChain[" plus the future's toString plus "]" and stores the slot.
        assertEquals("FutureChain[" + future + "]", resolver.attach(slot));
        assertSame(slot, future.completer);
        // A second attach must throw and leave the first slot in place.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> resolver.attach(new ResultSlot()));
        assertEquals("The result can only set once!", e.getMessage());
        assertSame(slot, future.completer);
    }

    @Test
    public void componentBuildsTheDependencyOnce() {
        ContextHolder holder = new ContextHolder();
        holder.context = context;
        AppComponent component = new MultiTargetAdapter(holder).createComponent();
        Dependency dependency = (Dependency) component.handlerSource.provide();
        assertSame(context, dependency.context);
        assertEquals(context.getPackageName(), dependency.packageName);
        // storeSource gives the very store inside the Dependency, so the store is shared, not
        // rebuilt.
        assertSame(dependency.store, component.storeSource.provide());
        assertSame(context, dependency.store.handle.context);
        assertSame(dependency.store.handle, component.handleSource.provide());
        // A second provide must return the same Dependency, not a new one.
        assertSame(dependency, component.handlerSource.provide());
        assertNotNull(dependency.store.getDatabase());
    }

    @Test
    public void componentErrors() {
        // Casting null to Object picks the Object constructor; without a holder createComponent
        // must throw.
        IllegalStateException noHolder = assertThrows(IllegalStateException.class, () -> new MultiTargetAdapter((Object) null).createComponent());
        assertEquals("setup.ContextHolder must be set", noHolder.getMessage());

        AppComponent component = new MultiTargetAdapter(new ContextHolder()).createComponent();
        // A holder with no context still builds a component, but providing the handler must fail.
        assertThrows(NullPointerException.class, () -> component.handlerSource.provide());

        ValueSource nothing = () -> null;
        // Kind 12 over a source of null must throw NullPointerException.
        assertThrows(NullPointerException.class, () -> new PlatformEventHandler(12, nothing).provide());
    }

    @Test
    public void cleanUpDeletesEventsOlderThanMaxAge() {
        EventStore store = new EventStore(context, new ContextHandle(context));
        // A fixed time makes the cutoff exact: 1,000,000,000,000 - 604,800,000 = 999,395,200,000.
        long now = 1_000_000_000_000L;
        store.clock = () -> now;
        long cutoff = now - store.config.maxAge;
        SQLiteDatabase database = store.getDatabase();
        // Two rows fall before the cutoff, one sits exactly on it and one is now.
        for (long time : new long[]{cutoff - 5000, cutoff - 1, cutoff, now}) {
            ContentValues row = new ContentValues();
            row.put("timestamp_ms", time);
            database.insert("events", null, row);
        }
        // execute must report 2 deleted rows, those strictly older than the cutoff; the row at the
        // cutoff stays, as the next checks show.
        assertEquals(2, new MultiTargetAdapter(store).execute());
        assertEquals(2, DatabaseUtils.queryNumEntries(database, "events"));
        assertEquals(1, DatabaseUtils.queryNumEntries(database, "events", "timestamp_ms = ?", new String[]{String.valueOf(cutoff)}));
        assertEquals(7L * 24 * 60 * 60 * 1000, store.config.maxAge);
    }

    @Test
    public void schedulerConfigCoversEveryPriority() {
        Clock clock = () -> 5L;
        // Kind 0 reads the clock from the Provider and builds the SchedulerConfig.
        SchedulerConfig config = (SchedulerConfig) new PlatformEventHandler(0, (Provider) () -> clock).get();
        assertSame(clock, config.clock);
        // DEFAULT waits 30,000 ms with at most 86,400,000 ms (24 h) and no flags; Config records
        // compare by value.
        assertEquals(new ConfigBuilder.Config(30000L, 86400000L, Set.of()), config.configs.get(Priority.DEFAULT));
        assertEquals(new ConfigBuilder.Config(1000L, 86400000L, Set.of()), config.configs.get(Priority.HIGHEST));
        // VERY_LOW waits the full 24 h and needs both flags.
        assertEquals(new ConfigBuilder.Config(86400000L, 86400000L, Set.of(Flag.NETWORK_UNMETERED, Flag.DEVICE_IDLE)),
                config.configs.get(Priority.VERY_LOW));

        // A null clock must fail with this exact message.
        NullPointerException noClock = assertThrows(NullPointerException.class, () -> new PlatformEventHandler(0, (Provider) () -> null).get());
        assertEquals("missing required property: clock", noClock.getMessage());

        ConfigBuilder builder = new ConfigBuilder(15);
        builder.delta = 1L;
        builder.flags = Set.of();
        IllegalStateException unset = assertThrows(IllegalStateException.class, builder::build);
        // Only the unset name is listed, after a single space.
        assertEquals("Missing required properties: maxAllowedDelay", unset.getMessage());
    }
}
