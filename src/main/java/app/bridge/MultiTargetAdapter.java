/*
 * Routes many unrelated interface and helper calls through one untyped target field: a constructor
 * stores or builds one object, and each method casts target to the type it needs. Only the methods
 * that match the stored object can run; any other method throws ClassCastException at its cast.
 * The method groups cover cascading-menu hover timing, content provider queries and release,
 * building a dependency graph, pruning old events from SQLite, recursive value serialization,
 * text-input client state, ByteBuffer reads and typed field writes to a q_2 output. Group members
 * share state only through target and the fields of the object it holds.
 */
package app.bridge;

import futures.ResultResolver;
import futures.ResultSlot;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.camera.core.impl.L_2;
import androidx.camera.core.impl.V_2;
import androidx.camera.core.impl.X_2;
import androidx.camera.core.impl.q0_2;
import androidx.datastore.preferences.protobuf.i0_2;
import androidx.datastore.preferences.protobuf.q_2;

import textinput.EditingState;
import textinput.InputConfiguration;

import menu.CascadingPopup;
import menu.HoverTask;
import menu.MenuEntry;
import menu.MenuItemModel;
import menu.MenuModel;

import io.flutter.plugin.editing.h_2;
import io.sentry.EventStoreFactory;
import io.sentry.ILogger;
import io.sentry.JsonSerializable;
import io.sentry.ObjectWriter;
import io.sentry.SentryLevel;

import app.bridge2.AppComponent;
import app.bridge2.CompositeFactory;
import app.bridge2.HoverListener;
import app.bridge2.PlatformEventHandler;
import app.bridge2.QueryWrapper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URI;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicIntegerArray;

import dates.Timestamps;

import autofill.AutofillInfo;

import quirks.DeviceQuirk;
import quirks.QuirkRegistry;

import appcontext.ContextHandle;
import appcontext.ContextModule;

import usecase.TargetUseCase;

import chain.ChainedFuture;

import checks.Conditions;

import common.TaggedValue;

import di.Cached;
import di.Source;

import eventstore.EventStore;

import helpers.CornerAccumulator;
import helpers.SourceFactory;

import setup.ContextHolder;

import support.TargetOptions;
import support.Util;

import sync.GuardedWork;

import tasks.Job;

public final class MultiTargetAdapter implements QueryWrapper, HoverListener, q0_2, ResultResolver, Job, GuardedWork, Source {
   /**
    * Holds whichever object this instance wraps; it is null after the no-argument constructor
    * until assigned, and it is never reassigned by the methods below.
    */
   public Object target;

   public MultiTargetAdapter(int kind) {
      this.initForKind(kind);
   }

   public MultiTargetAdapter(int count, int kind) {
      this.initWithCount(count, kind);
   }

   public MultiTargetAdapter(Object target) {
      this.target = target;
   }

   public MultiTargetAdapter(V_2 config) {
      this.initWithConfig(config);
   }

   public MultiTargetAdapter() {
   }

   /**
    * Picks what to build from kind: 7 builds a fresh V_2 config and validates it, 26 makes a
    * Handler on the main looper, 27 makes a count latch starting at 0, and any other value looks
    * up DeviceQuirk in the quirk registry.
    */
   private void initForKind(int kind) {
      if (kind != 7) {
         if (kind != 26) {
            if (kind != 27) {
               this.target = QuirkRegistry.quirks.get(DeviceQuirk.class);
               return;
            }
            this.initWithCount(0, 27);
            return;
         }
         this.target = new Handler(Looper.getMainLooper());
         return;
      }
      this.initWithConfig(V_2.b());
   }

   /**
    * Only kind 27 enforces a non-negative count. For example, count -1 with kind 27 throws, while
    * count -1 with kind 9 is simply wrapped as TaggedValue(-1, 9).
    */
   private void initWithCount(int count, int kind) {
      if (kind != 27) {
         this.target = new TaggedValue(count, 9);
         return;
      }
      if (count < 0) {
         throw new IllegalArgumentException(Util.join("negative initial count '", count, "' is not allowed"));
      }
      this.target = new io.sentry.transport.ReusableCountLatch(count);
   }

   /**
    * The class option is checked before it is overwritten, so a config that already names another
    * class is rejected rather than silently replaced. A name is generated only when none is set,
    * so an existing name survives.
    */
   private void initWithConfig(V_2 config) {
      this.target = config;
      Object name = null;
      Object configuredClass = null;

      try {
         configuredClass = config.e(TargetOptions.TARGET_CLASS);
      } catch (IllegalArgumentException e) {
         // option not present
      }

      Class<?> targetClass = (Class<?>)configuredClass;
      if (targetClass != null && !targetClass.equals(TargetUseCase.class)) {
         throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + targetClass);
      }
      config.j(TargetOptions.TARGET_CLASS, TargetUseCase.class);

      try {
         name = config.e(TargetOptions.TARGET_NAME);
      } catch (IllegalArgumentException e) {
         // option not present
      }

      if (name == null) {
         // The random UUID suffix keeps generated names distinct across instances that share the
         // same canonical class name.
         config.j(TargetOptions.TARGET_NAME, TargetUseCase.class.getCanonicalName() + "-" + UUID.randomUUID());
      }
   }

   @Override
   public final void onHoverEnter(MenuModel menu, MenuItemModel item) {
      // Clearing every pending callback first means that only the most recently entered item can
      // have a delayed hover task waiting.
      Handler handler = ((CascadingPopup)this.target).handler;
      handler.removeCallbacksAndMessages(null);
      int size = ((CascadingPopup)this.target).showingMenus.size();
      int index = 0;

      while(true) {
         if (index >= size) {
            index = -1;
            break;
         }

         if (menu == ((CascadingPopup)this.target).showingMenus.get(index).menu) {
            break;
         }

         ++index;
      }

      // A menu that is no longer showing gets no task.
      if (index == -1) {
         return;
      }

      // The task receives the menu shown after the hovered one. For example, with three showing
      // menus and a hit at index 1 it gets entry 2; with a hit at index 2 it gets null.
      ++index;
      MenuEntry next = index < ((CascadingPopup)this.target).showingMenus.size() ? ((CascadingPopup)this.target).showingMenus.get(index) : null;
      HoverTask task = new HoverTask(this, next, item, menu);
      // runs after a short hover delay, tagged with the menu so it can be cancelled on exit
      long when = SystemClock.uptimeMillis() + 200L;
      ((CascadingPopup)this.target).handler.postAtTime(task, menu, when);
   }

   @Override
   public final void close() {
      // A null client makes close a no-op, which allows it to be called again after the client was
      // never obtained.
      ContentProviderClient client = (ContentProviderClient)this.target;
      if (client != null) {
         client.release();
      }

   }

   @Override
   public final void onHoverExit(MenuModel menu, MenuItem item) {
      ((CascadingPopup)this.target).handler.removeCallbacksAndMessages(menu);
   }

   @Override
   public final L_2 I() {
      return new L_2(X_2.a((V_2)this.target));
   }

   @Override
   public final String attach(ResultSlot slot) {
      // A second attach fails this check because the completer is already set. The returned string
      // only describes the chain for debugging.
      Conditions.require("The result can only set once!", ((ChainedFuture)this.target).completer == null);
      ((ChainedFuture)this.target).completer = slot;
      return "FutureChain[" + this.target + "]";
   }

   @Override
   public final Object provide() {
      // A null context fails here at provide time rather than when the component graph is built.
      Context context = ((ContextModule)this.target).holder.context;
      if (context == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
      }
      return new ContextHandle(context);
   }

   @Override
   public final Object execute() {
      EventStore store = (EventStore)this.target;
      // For example, with now at 10000 and maxAge at 3000 the cutoff is 7000; a row stamped 6999
      // is deleted and one stamped 7000 is kept.
      long cutoff = store.clock.now() - store.config.maxAge;
      SQLiteDatabase database = store.getDatabase();
      database.beginTransaction();
      int deleted;
      try {
         deleted = database.delete("events", "timestamp_ms < ?", new String[]{String.valueOf(cutoff)});
         database.setTransactionSuccessful();
      } finally {
         // If the delete throws, setTransactionSuccessful is skipped, so endTransaction rolls back
         // and no rows are removed.
         database.endTransaction();
      }
      // Returned boxed as an Integer holding the number of deleted rows.
      return deleted;
   }

   @Override
   public final Cursor query2(Uri uri, String[] projection, String[] selectionArgs) {
      ContentProviderClient client = (ContentProviderClient)this.target;
      // A missing client and a failed remote call both yield null, so callers must handle a null
      // cursor.
      if (client == null) {
         return null;
      }
      try {
         // The fixed selection has one placeholder, so selectionArgs is expected to hold exactly
         // one value.
         return client.query(uri, projection, "query = ?", selectionArgs, null, null);
      } catch (RemoteException e) {
         Log.w("FontsProvider", "Unable to query the content provider", e);
         return null;
      }
   }

   public final void disposeUnknownView(int id) {
      Util.consume(((io.flutter.plugin.platform.k_2)this.target).g.get(id));
      Log.e("PlatformViewsController2", "Disposing unknown platform view with id: " + id);
   }

   /**
    * Each source is built from sources created before it, so the order of these assignments cannot
    * be changed. The context source feeds the handle, store, factory and composite sources, and
    * the composite source feeds the handler source.
    */
   public final AppComponent createComponent() {
      ContextHolder holder = (ContextHolder)this.target;
      if (holder == null) {
         throw new IllegalStateException(String.valueOf(ContextHolder.class.getCanonicalName()).concat(" must be set"));
      }
      AppComponent component = new AppComponent();
      component.self = component;
      component.contextSource = new ContextModule(holder);
      // The nested adapter wraps the ContextModule, so its provide method supplies the
      // ContextHandle.
      component.handleSource = Cached.of(new MultiTargetAdapter(component.contextSource));
      component.storeSource = Cached.of(new EventStoreFactory(component.contextSource, component.handleSource, 26));
      component.factorySource = Cached.of(new SourceFactory(20, component.contextSource));
      component.compositeSource = Cached.of(new CompositeFactory(component.storeSource, component.factorySource, component.contextSource, 21, 0));
      component.handlerSource = Cached.of(new PlatformEventHandler(12, component.compositeSource));
      return component;
   }

   public final long readUnsignedInt() {
      // Reads four bytes and widens them without sign extension. For example, bytes read as -1
      // come back as 4294967295.
      return ((ByteBuffer)this.target).getInt() & 0xffffffffL;
   }

   /**
    * The order of the checks matters: JsonSerializable is tested before Collection and Map, so a
    * type that is both writes itself. Enums, URIs, addresses, UUIDs, currencies and locales all
    * become their toString text.
    */
   public final void serializeValue(ObjectWriter writer, ILogger logger, Object value) throws IOException {
      if (value == null) {
         writer.nullValue();
      } else if (value instanceof Character) {
         writer.value(Character.toString(((Character)value).charValue()));
      } else if (value instanceof String) {
         writer.value((String)value);
      } else if (value instanceof Boolean) {
         writer.value((Boolean)value);
      } else if (value instanceof Number) {
         writer.value((Number)value);
      } else if (value instanceof Date) {
         Date date = (Date)value;
         try {
            writer.value(Timestamps.format(date));
         } catch (Exception e) {
            logger.log(SentryLevel.ERROR, "Error when serializing Date", e);
            writer.nullValue();
         }
      } else if (value instanceof TimeZone) {
         TimeZone zone = (TimeZone)value;
         try {
            writer.value(zone.getID());
         } catch (Exception e) {
            logger.log(SentryLevel.ERROR, "Error when serializing TimeZone", e);
            writer.nullValue();
         }
      } else if (value instanceof JsonSerializable) {
         ((JsonSerializable)value).serialize(writer, logger);
      } else if (value instanceof Collection) {
         this.serializeCollection(writer, logger, (Collection<?>)value);
      } else if (value.getClass().isArray()) {
         this.serializeCollection(writer, logger, Arrays.asList((Object[])value));
      } else if (value instanceof Map) {
         this.serializeMap(writer, logger, (Map<?, ?>)value);
      } else if (value instanceof Locale) {
         writer.value(value.toString());
      } else if (value instanceof AtomicIntegerArray) {
         this.serializeCollection(writer, logger, io.sentry.util.JsonSerializationUtils.atomicIntegerArrayToList((AtomicIntegerArray)value));
      } else if (value instanceof AtomicBoolean) {
         writer.value(((AtomicBoolean)value).get());
      } else if (value instanceof URI) {
         writer.value(value.toString());
      } else if (value instanceof InetAddress) {
         writer.value(value.toString());
      } else if (value instanceof UUID) {
         writer.value(value.toString());
      } else if (value instanceof Currency) {
         writer.value(value.toString());
      } else if (value instanceof Calendar) {
         this.serializeMap(writer, logger, io.sentry.util.JsonSerializationUtils.calendarToMap((Calendar)value));
      } else if (value.getClass().isEnum()) {
         writer.value(value.toString());
      } else {
         try {
            // Unknown objects are first converted by the stored TaggedValue and the result is
            // serialized again, so the conversion can return any supported type. If it fails, the
            // placeholder string "[OBJECT]" is written.
            this.serializeValue(writer, logger, ((TaggedValue)this.target).serializeObject(logger, value));
         } catch (Exception e) {
            logger.log(SentryLevel.ERROR, "Failed serializing unknown object.", e);
            writer.value("[OBJECT]");
         }
      }
   }

   /**
    * Each element goes back through serializeValue, so nested collections and maps are written
    * recursively.
    */
   public final void serializeCollection(ObjectWriter writer, ILogger logger, Collection<?> collection) throws IOException {
      writer.beginArray();
      for (Object item : collection) {
         this.serializeValue(writer, logger, item);
      }
      writer.endArray();
   }

   public final void serializeMap(ObjectWriter writer, ILogger logger, Map<?, ?> map) throws IOException {
      writer.beginObject();
      // Non-string keys are dropped without logging. For example, {"a":1, 2:"b"} is written as
      // {"a":1}.
      for (Object key : map.keySet()) {
         // only string keys are written
         if (key instanceof String) {
            writer.name((String)key);
            this.serializeValue(writer, logger, map.get(key));
         }
      }
      writer.endObject();
   }

   public final void setClient(int client, InputConfiguration configuration) {
      io.flutter.plugin.editing.i_2 plugin = (io.flutter.plugin.editing.i_2)this.target;
      // The order matters: the old h is called with the plugin before h is replaced, and only the
      // replacement gets the final h.a call.
      plugin.c();
      plugin.f = configuration;
      plugin.e = new TaggedValue(client, h_2.FRAMEWORK_CLIENT);
      plugin.h.e(plugin);
      AutofillInfo autofill = configuration.autofill;
      // An editing state is taken from autofill only when the configuration carries autofill data;
      // otherwise the new e_2 receives null.
      EditingState state = autofill != null ? autofill.editState : null;
      View view = plugin.a;
      plugin.h = new io.flutter.plugin.editing.e_2(view, state);
      plugin.d(configuration);
      // This flag makes the next setEditingState call restart input and then clear the flag.
      plugin.i = true;
      if (plugin.e.value == h_2.VIRTUAL_DISPLAY_PLATFORM_VIEW) {
         plugin.p = false;
      }
      plugin.m = null;
      plugin.h.a(plugin);
   }

   public final void setEditableTransform(double width, double height, double[] transform) {
      io.flutter.plugin.editing.i_2 plugin = (io.flutter.plugin.editing.i_2)this.target;
      // min x, max x, min y, max y
      double[] bounds = new double[4];
      // The transform is read as a 16-element matrix with x and y translation at 12 and 13 and the
      // w term at 15. It is treated as affine only when 3 and 7 are zero and 15 is one.
      boolean affine = transform[3] == 0.0 && transform[7] == 0.0 && transform[15] == 1.0;
      double translateX = transform[12];
      double w = transform[15];
      // The bounds start at the transformed origin (0, 0), divided by w. The other three corners
      // are fed to CornerAccumulator, which shares the same bounds array.
      bounds[0] = bounds[1] = translateX / w;
      bounds[2] = bounds[3] = transform[13] / w;
      CornerAccumulator corners = new CornerAccumulator(plugin, affine, transform, bounds);
      corners.add(width, 0.0);
      corners.add(width, height);
      corners.add(0.0, height);
      double scale = plugin.a.getContext().getResources().getDisplayMetrics().density;
      // The minimums are truncated and the maximums are rounded up after density scaling. For
      // example, bounds 10.2, 50.7, 5 and 20.1 at density 2 give Rect(20, 10, 102, 41).
      plugin.m = new Rect((int)(bounds[0] * scale), (int)(bounds[2] * scale), (int)Math.ceil(bounds[1] * scale),
            (int)Math.ceil(bounds[3] * scale));
   }

   public final void setEditingState(EditingState state) {
      io.flutter.plugin.editing.i_2 plugin = (io.flutter.plugin.editing.i_2)this.target;
      View view = plugin.a;
      // When no restart is already pending, a restart is needed only if the previous state had a
      // non-empty composing region whose text differs from the new one.
      if (!plugin.i) {
         EditingState previous = plugin.o;
         if (previous != null) {
            int start = previous.composingStart;
            if (start >= 0) {
               int end = previous.composingEnd;
               if (end > start) {
                  // restart input when the framework changed the composing region
                  int length = end - start;
                  int newEnd = state.composingEnd;
                  int newStart = state.composingStart;
                  boolean changed = true;
                  // Lengths that differ count as changed without comparing characters. For
                  // example, old composing "hel" against new composing "help" restarts input, but
                  // "hel" against "hel" does not.
                  if (length == newEnd - newStart) {
                     int index = 0;
                     while (true) {
                        if (index >= length) {
                           changed = false;
                           break;
                        }
                        if (previous.text.charAt(index + start) != state.text.charAt(index + newStart)) {
                           break;
                        }
                        index++;
                     }
                  }
                  plugin.i = changed;
               }
            }
         }
      }
      // The new state is stored before h sees it, so the next call compares against this state.
      plugin.o = state;
      plugin.h.f(state);
      if (plugin.i) {
         plugin.b.restartInput(view);
         plugin.i = false;
      }
   }

   public final void setPlatformViewClient(int id, boolean usesVirtualDisplay) {
      io.flutter.plugin.editing.i_2 plugin = (io.flutter.plugin.editing.i_2)this.target;
      // A virtual display view takes focus and restarts input at once, which also clears any
      // pending restart. A physical display view only records its id and clears j.
      if (usesVirtualDisplay) {
         View view = plugin.a;
         view.requestFocus();
         plugin.e = new TaggedValue(id, h_2.VIRTUAL_DISPLAY_PLATFORM_VIEW);
         plugin.b.restartInput(view);
         plugin.i = false;
      } else {
         plugin.e = new TaggedValue(id, h_2.PHYSICAL_DISPLAY_PLATFORM_VIEW);
         plugin.j = null;
      }
   }

   public final void advanceBuffer(int count) {
      // A position past the buffer's limit makes Buffer.position throw IllegalArgumentException.
      ByteBuffer buffer = (ByteBuffer)this.target;
      ((Buffer)buffer).position(buffer.position() + count);
   }

   @Override
   public final V_2 u() {
      return (V_2)this.target;
   }

   public final void writeBool(int fieldNumber, boolean value) {
      ((q_2)this.target).y(fieldNumber, value);
   }

   public final void writeBytes(int fieldNumber, androidx.datastore.preferences.protobuf.ByteString value) {
      ((q_2)this.target).A(fieldNumber, value);
   }

   /**
    * Doubles are sent as their raw 64-bit pattern through the same call that writeFixed64 uses.
    */
   public final void writeDouble(int fieldNumber, double value) {
      ((q_2)this.target).E(Double.doubleToRawLongBits(value), fieldNumber);
   }

   public final void writeFixed32(int fieldNumber, int value) {
      ((q_2)this.target).G(fieldNumber, value);
   }

   /**
    * Unlike the int writers, the 64-bit writers take the value before the field number.
    */
   public final void writeFixed64(long value, int fieldNumber) {
      ((q_2)this.target).E(value, fieldNumber);
   }

   /**
    * Floats are sent as their raw 32-bit pattern through the same call that writeFixed32 uses.
    */
   public final void writeFloat(float value, int fieldNumber) {
      ((q_2)this.target).G(fieldNumber, Float.floatToRawIntBits(value));
   }

   public final void writeGroup(int fieldNumber, i0_2 schema, Object value) {
      ((q_2)this.target).I(fieldNumber, (androidx.datastore.preferences.protobuf.AbstractMessageLite)value, schema);
   }

   public final void writeGroupTagged(int fieldNumber, i0_2 schema, Object value) {
      // The message is written between the two group tags by the schema straight into output.a,
      // with no length prefix.
      q_2 output = (q_2)this.target;
      androidx.datastore.preferences.protobuf.AbstractMessageLite message = (androidx.datastore.preferences.protobuf.AbstractMessageLite)value;
      // start-group and end-group wire types
      output.M(fieldNumber, 3);
      schema.g(message, output.a);
      output.M(fieldNumber, 4);
   }

   /**
    * Signed 32-bit values go through C, while writeUInt32 uses N; the two methods are not
    * interchangeable.
    */
   public final void writeInt32(int fieldNumber, int value) {
      ((q_2)this.target).C(fieldNumber, value);
   }

   public final void writeInt32Field(int fieldNumber, int value) {
      ((q_2)this.target).C(fieldNumber, value);
   }

   public final void writeInt64(long value, int fieldNumber) {
      ((q_2)this.target).P(value, fieldNumber);
   }

   public final void writeSFixed32(int fieldNumber, int value) {
      ((q_2)this.target).G(fieldNumber, value);
   }

   public final void writeSFixed64(long value, int fieldNumber) {
      ((q_2)this.target).E(value, fieldNumber);
   }

   // zigzag encoding
   public final void writeSInt32(int fieldNumber, int value) {
      ((q_2)this.target).N(fieldNumber, value >> 31 ^ value << 1);
   }

   // zigzag encoding
   public final void writeSInt64(long value, int fieldNumber) {
      ((q_2)this.target).P(value >> 63 ^ value << 1, fieldNumber);
   }

   /**
    * The value goes to N unchanged, so a negative int is passed on as its raw bit pattern.
    */
   public final void writeUInt32(int fieldNumber, int value) {
      ((q_2)this.target).N(fieldNumber, value);
   }

   /**
    * The value is passed on unchanged through the same call that writeInt64 uses.
    */
   public final void writeUInt64(long value, int fieldNumber) {
      ((q_2)this.target).P(value, fieldNumber);
   }
}
