/*
 * Robolectric tests of the UI-side bridges. They cover menu hover timing on the main looper, font
 * queries through a content provider and the Flutter text-input client. They also cover editable
 * transforms, dialable and emoji character checks, picker and search-suggestion listeners, and
 * platform-view requests and touches. Each test builds its targets directly, often setting their
 * fields by hand to reach a branch. It then drives them through MultiTargetAdapter,
 * PlatformEventHandler or another listener and asserts on fields, return values or the last log
 * line. The xhdpi qualifier fixes display density at 2, which the transform expectations depend
 * on, and the config installs CountingInputMethodManager so restartInput calls can be counted.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.SimpleCursorAdapter;

import androidx.appcompat.widget.SearchView;

import app.bridge.MultiTargetAdapter;
import app.bridge2.ForwardingEventHandler;
import app.bridge2.PickerHost;
import app.bridge2.PlatformEventHandler;
import app.bridge2.SearchItemClickListener;
import autofill.AutofillInfo;
import channel.CreateRequest;
import channel.ResizeRequest;
import channel.TouchEvent;
import fontprovider.FontsProvider;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.editing.e_2;
import io.flutter.plugin.editing.h_2;
import io.flutter.plugin.editing.i_2;
import io.flutter.plugin.platform.k_2;
import io.flutter.plugin.platform.l_2;
import io.flutter.plugin.platform.s_2;
import menu.CascadingPopup;
import menu.MenuEntry;
import menu.MenuItemModel;
import menu.MenuModel;
import textinput.EditingState;
import textinput.InputConfiguration;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi", shadows = UiBridgeTest.CountingInputMethodManager.class)
public class UiBridgeTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Counts the input restarts that the text-input client asks for. */
    @Implements(InputMethodManager.class)
    public static class CountingInputMethodManager extends ShadowInputMethodManager {
        /**
         * This counter is static, so the test reads it without getting the shadow instance. It can
         * outlive a single test, which is why the text-input test resets it before counting.
         */
        static int restarts;

        @Implementation
        @Override
        protected void restartInput(View view) {
            restarts++;
        }
    }

    @Test
    public void hoverOpensSubmenuAfterDelayAndExitCancels() {
        MenuModel root = new MenuModel();
        MenuModel open = new MenuModel();
        MenuModel submenu = new MenuModel();
        CascadingPopup popup = new CascadingPopup();
        // Two menus are already showing. An opened submenu takes the place of the entry after
        // root, so the list size stays 2 throughout.
        popup.showingMenus.add(new MenuEntry(root));
        popup.showingMenus.add(new MenuEntry(open));
        MultiTargetAdapter listener = new MultiTargetAdapter(popup);

        // Enter then exit on the same item: the exit cancels the pending open, so nothing has
        // changed after 300 ms.
        listener.onHoverEnter(root, new MenuItemModel(submenu));
        listener.onHoverExit(root, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(2, popup.showingMenus.size());

        listener.onHoverEnter(root, new MenuItemModel(submenu));
        // Hovering an item of a different menu also cancels the pending open for root's item.
        listener.onHoverEnter(new MenuModel(), new MenuItemModel(new MenuModel()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(2, popup.showingMenus.size());

        listener.onHoverEnter(root, new MenuItemModel(submenu));
        // The open waits 200 ms. At 199 ms the second entry is still the old menu, and one more
        // millisecond replaces it with submenu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertSame(open, popup.showingMenus.get(1).menu);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(2, popup.showingMenus.size());
        assertSame(submenu, popup.showingMenus.get(1).menu);
    }

    @Test
    public void fontProviderAnswersQueries() {
        Robolectric.setupContentProvider(FontsProvider.class, "fonts.test");
        Uri uri = Uri.parse("content://fonts.test");
        PlatformEventHandler query = new PlatformEventHandler(context, uri);
        // The query travels in the selection arguments as name=value pairs joined by &. Weight 700
        // comes back in font_weight, and with no italic given font_italic is 0.
        Cursor cursor = query.query2(uri, null, new String[]{"name=Sans&weight=700"});
        assertTrue(cursor.moveToFirst());
        assertEquals(700, cursor.getInt(cursor.getColumnIndexOrThrow("font_weight")));
        assertEquals(0, cursor.getInt(cursor.getColumnIndexOrThrow("font_italic")));
        query.close();

        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(uri);
        MultiTargetAdapter wrapper = new MultiTargetAdapter(client);
        // The same kind of query goes through a MultiTargetAdapter around an already acquired
        // client. With no weight the provider answers 400, and italic=1 gives font_italic 1.
        Cursor italic = wrapper.query2(uri, null, new String[]{"name=Serif&italic=1"});
        assertTrue(italic.moveToFirst());
        assertEquals(400, italic.getInt(italic.getColumnIndexOrThrow("font_weight")));
        assertEquals(1, italic.getInt(italic.getColumnIndexOrThrow("font_italic")));
        wrapper.close();

        PlatformEventHandler nobody = new PlatformEventHandler(context, Uri.parse("content://nobody"));
        // No provider is registered for the nobody authority, so query2 is expected to return null
        // rather than throw.
        assertNull(nobody.query2(uri, null, new String[]{"name=Sans"}));
        nobody.close();
    }

    @Test
    public void textInputClientFollowsTheFramework() {
        View view = new View(context);
        i_2 plugin = new i_2(view);
        MultiTargetAdapter client = new MultiTargetAdapter(plugin);
        // Keeps the current h and calls a(plugin) on it before setClient, so the test can check
        // afterwards what setClient did to it.
        e_2 oldEditable = plugin.h;
        oldEditable.a(plugin);
        // Gives m a non-null value so the assertion below proves that setClient clears it.
        plugin.m = new Rect();
        EditingState autofilled = new EditingState("filled", -1, -1);
        InputConfiguration configuration = new InputConfiguration(new AutofillInfo(autofilled));
        // The configuration carries the autofill state "filled" with no selection. Afterwards the
        // test expects id 3 with FRAMEWORK_CLIENT in e and the configuration in f. It also expects
        // the old h to have no listeners, a new h whose only listener is plugin and whose state is
        // the autofill state, and m to be null.
        client.setClient(3, configuration);
        assertEquals(3, plugin.e.id);
        assertSame(h_2.FRAMEWORK_CLIENT, plugin.e.value);
        assertSame(configuration, plugin.f);
        assertTrue(oldEditable.listeners.isEmpty());
        assertEquals(List.of(plugin), plugin.h.listeners);
        assertSame(autofilled, plugin.h.state);
        assertNull(plugin.m);

        // Restarts are counted from here on, and each step below is compared with the state before
        // it.
        CountingInputMethodManager.restarts = 0;
        EditingState composing = new EditingState("xab", 1, 3);
        // The first update after setClient restarts input once.
        client.setEditingState(composing);
        assertSame(composing, plugin.h.state);
        assertEquals(1, CountingInputMethodManager.restarts);
        // The old composing region of "xab" was 1..3, holding "ab", and the new region 0..2 also
        // holds "ab", so nothing restarts.
        client.setEditingState(new EditingState("ab", 0, 2));
        assertEquals(1, CountingInputMethodManager.restarts);
        // The composing text changes from "ab" to "ac" at the same length, so input restarts.
        client.setEditingState(new EditingState("ac", 0, 2));
        assertEquals(2, CountingInputMethodManager.restarts);
        // Dropping the composing region changes its length from 2 to 0, which causes another
        // restart.
        client.setEditingState(new EditingState("ac", -1, -1));
        assertEquals(3, CountingInputMethodManager.restarts);
        // The previous state had no composing region, and the test expects no restart even though
        // the text changed entirely.
        client.setEditingState(new EditingState("zz", 0, 1));
        assertEquals(3, CountingInputMethodManager.restarts);

        // Switching to a virtual-display platform view client sets VIRTUAL_DISPLAY_PLATFORM_VIEW
        // and restarts input.
        client.setPlatformViewClient(5, true);
        assertSame(h_2.VIRTUAL_DISPLAY_PLATFORM_VIEW, plugin.e.value);
        assertEquals(4, CountingInputMethodManager.restarts);
        // A non-null j lets the next assertions show that the physical-display branch clears it,
        // and that this branch does not restart input.
        plugin.j = new Object();
        client.setPlatformViewClient(6, false);
        assertEquals(6, plugin.e.id);
        assertSame(h_2.PHYSICAL_DISPLAY_PLATFORM_VIEW, plugin.e.value);
        assertNull(plugin.j);
        assertEquals(4, CountingInputMethodManager.restarts);
    }

    @Test
    public void editableTransformCoversTheMappedCorners() {
        MultiTargetAdapter client = new MultiTargetAdapter(new i_2(new View(context)));
        i_2 plugin = (i_2) client.target;
        // A column-major 4x4 matrix that doubles x and translates by 10.2 and 5.
        double[] affine = {2, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 10.2, 5, 0, 1};
        // The corners of the 20.1 by 10 box map to x 10.2..50.4 and y 5..15. Doubled for xhdpi
        // that is 20.4..100.8 by 10..30, and rounding outward (left and top down, right and bottom
        // up) gives Rect(20, 10, 101, 30).
        client.setEditableTransform(20.1, 10, affine);
        assertEquals(new Rect(20, 10, 101, 30), plugin.m);

        // The 0.01 in the w row makes w = 1 + 0.01x, a perspective divide.
        double[] projective = {1, 0, 0, 0.01, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
        // Corner (100, 0) divides by w = 2 to give (50, 0), and (100, 50) gives (50, 25), so the
        // bounds are 0..50 on both axes. Doubled, that is Rect(0, 0, 100, 100).
        client.setEditableTransform(100, 50, projective);
        assertEquals(new Rect(0, 0, 100, 100), plugin.m);
    }

    @Test
    public void dialableAndEmojiCharacters() {
        // Digits, # and * count as dialable; /, :, +, letters and spaces do not.
        for (char c : "0123456789#*".toCharArray()) {
            assertTrue(PlatformEventHandler.isDialable(c));
        }
        for (char c : "/:+a ".toCharArray()) {
            assertFalse(PlatformEventHandler.isDialable(c));
        }
        PlatformEventHandler jni = new PlatformEventHandler(9, new FlutterJNI());
        // Code points are passed as ints, so supplementary characters such as 0x1F600 are tested
        // whole rather than as surrogate halves.
        assertTrue(jni.isEmoji(0x1F600));
        assertFalse(jni.isEmoji('a'));
        // 0xFE0F is a variation selector; an emoji code point is not.
        assertTrue(jni.isVariantSelector(0xFE0F));
        assertFalse(jni.isVariantSelector(0x1F600));
    }

    @Test
    public void pickerEventsMoveTheSelection() {
        PickerHost host = new PickerHost();
        ForwardingEventHandler events = new ForwardingEventHandler(host);
        // Picking sets the selection. Dismissing an index resets it to -1 only when that index is
        // the selected one, so dismissing 1 keeps 2.
        events.onIndexPicked(2);
        assertEquals(2, host.selection);
        events.onIndexDismissed(1);
        assertEquals(2, host.selection);
        events.onIndexDismissed(2);
        assertEquals(-1, host.selection);
    }

    @Test
    public void suggestionClickSubmitsItsQuery() {
        SearchView searchView = new SearchView(context);
        // A cursor shaped like search suggestions, whose SUGGEST_COLUMN_TEXT_1 column holds the
        // text that is shown and submitted.
        MatrixCursor suggestions = new MatrixCursor(new String[]{"_id", SearchManager.SUGGEST_COLUMN_TEXT_1});
        suggestions.addRow(new Object[]{1, "alpha"});
        suggestions.addRow(new Object[]{2, "beta"});
        searchView.setSuggestionsAdapter(new SimpleCursorAdapter(context, android.R.layout.simple_list_item_1, suggestions,
                new String[]{SearchManager.SUGGEST_COLUMN_TEXT_1}, new int[]{android.R.id.text1}, 0));
        List<String> submitted = new ArrayList<>();
        searchView.setOnQueryTextListener(new android.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return submitted.add(query);
            }

            @Override
            public boolean onQueryTextChange(String text) {
                return false;
            }
        });
        // Clicking position 1 with id 2 must submit "beta" exactly once and leave it as the query
        // text. The view and parent arguments are null, so the listener cannot depend on them.
        new SearchItemClickListener(searchView).onItemClick(null, null, 1, 2);
        assertEquals(List.of("beta"), submitted);
        assertEquals("beta", searchView.getQuery().toString());
    }

    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Returns null when nothing was logged under the tag, otherwise the newest message.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    private static String createError(PlatformEventHandler views, int direction) {
        CreateRequest request = new CreateRequest();
        request.viewId = 1;
        request.viewType = "map";
        request.direction = direction;
        // Returns the message of the IllegalStateException that createView is expected to throw
        // for view 1 of type map with the given direction.
        return assertThrows(IllegalStateException.class, () -> views.createView(request)).getMessage();
    }

    @Test
    public void platformViewRequestsCheckLogAndThrow() {
        l_2 controller = new l_2(context);
        PlatformEventHandler views = new PlatformEventHandler(0, controller);
        // The checks run in a fixed order, and each step below meets one more of them so the next
        // message surfaces. An id already in m is reported first, then the direction-1 and
        // direction-0 errors until d and c are set, then the view type, then the direction value.
        // The platform h_2 is written out in full because h_2 is already imported from the editing
        // package.
        controller.m.put(1, new io.flutter.plugin.platform.h_2());
        assertEquals("Trying to create an already created platform view, view id: 1", createError(views, 0));
        controller.m.clear();
        assertTrue(createError(views, 1).startsWith("Texture registry is null."));
        controller.d = new Object();
        assertTrue(createError(views, 0).startsWith("Flutter view is null."));
        controller.c = new View(context);
        controller.a.a.put("map", new Object());
        assertEquals("Trying to create a platform view of unregistered type: map", createError(views, 0));
        assertEquals("Trying to create a view with unknown direction value: 2(view id: 1)", createError(views, 2));

        String tag = "PlatformViewsController";
        // Each request for an id the controller does not know only logs under
        // PlatformViewsController; none of them throws.
        views.clearFocus(4);
        assertEquals("Clearing focus on an unknown view with id: 4", lastLog(tag));
        views.disposeView(4);
        assertEquals("Disposing unknown platform view with id: 4", lastLog(tag));
        ResizeRequest resize = new ResizeRequest();
        resize.viewId = 4;
        views.resizeView(resize);
        assertEquals("Resizing unknown platform view with id: 4", lastLog(tag));
        views.setDirection(4, 1);
        assertEquals("Setting direction to an unknown view with id: 4", lastLog(tag));
        views.setOffset(4, 1, 2);
        assertEquals("Setting offset for unknown platform view with id: 4", lastLog(tag));
        // k_2 logs its unknown-view disposal under the separate tag PlatformViewsController2.
        new MultiTargetAdapter(new k_2()).disposeUnknownView(4);
        assertEquals("Disposing unknown platform view with id: 4", lastLog("PlatformViewsController2"));

        // With id 2 registered to an s_2, the same requests log null-view messages instead.
        controller.h.put(2, new s_2());
        views.clearFocus(2);
        assertEquals("Clearing focus on a null view with id: 2", lastLog(tag));
        views.setDirection(2, 0);
        assertEquals("Setting direction to a null view with id: 2", lastLog(tag));
        views.setOffset(2, 1, 2);
        assertEquals("Setting direction to a null view with id: 2", lastLog(tag));
        resize.viewId = 2;
        assertThrows(NullPointerException.class, () -> views.resizeView(resize));
        assertEquals(4, controller.i(2.0));

        // Direction 2 is rejected before id 9 is looked up. The call throws, and the last log line
        // stays the earlier one, with no unknown-view message for 9.
        assertThrows(IllegalStateException.class, () -> views.setDirection(9, 2));
        assertEquals("Setting direction to a null view with id: 2", lastLog(tag));
    }

    private static TouchEvent touch(int viewId, long motionEventId) {
        TouchEvent touch = new TouchEvent();
        touch.viewId = viewId;
        touch.motionEventId = motionEventId;
        touch.downTime = 10L;
        touch.eventTime = 20L;
        touch.pointerCount = 1;
        // One pointer with nine coordinate values and a finger tool type; downTime 10 and
        // eventTime 20 are fixed so the event is the same on every run.
        touch.rawPointerCoords = List.of(List.of(0.0, 1.0, 0.5, 2.0, 2.0, 3.0, 3.0, 100.0, 50.0));
        touch.rawPointerProperties = List.of(List.of(0, MotionEvent.TOOL_TYPE_FINGER));
        return touch;
    }

    @Test
    public void touchForVirtualDisplayDropsOlderTrackedEvents() {
        l_2 controller = new l_2(context);
        controller.h.put(2, new s_2());
        // Tracks events 1, 3 and 5 as pending, each also stored by its id.
        for (long id : new long[]{1, 3, 5}) {
            controller.s.pendingIds.add(id);
            controller.s.eventsById.put(id, MotionEvent.obtain(id, id, MotionEvent.ACTION_DOWN, 0, 0, 0));
        }
        PlatformEventHandler views = new PlatformEventHandler(0, controller);
        // A touch carrying motionEventId 3 drops the tracked events up to and including 3. Events
        // 1 and 3 go, and only 5 stays in both structures.
        views.sendTouchEvent(touch(2, 3));
        assertEquals(List.of(5L), new ArrayList<>(controller.s.pendingIds));
        assertEquals(1, controller.s.eventsById.size());
        assertEquals(5L, controller.s.eventsById.keyAt(0));

        // Id 4 is not tracked, so neither structure changes.
        views.sendTouchEvent(touch(2, 4));
        assertEquals(List.of(5L), new ArrayList<>(controller.s.pendingIds));
        assertEquals(1, controller.s.eventsById.size());

        // A touch for an unknown view is only logged, and the tracked event 5 stays.
        views.sendTouchEvent(touch(7, 5));
        assertEquals("Sending touch to an unknown view with id: 7", lastLog("PlatformViewsController"));
        assertEquals(1, controller.s.eventsById.size());
    }
}
