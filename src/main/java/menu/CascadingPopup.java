/*
 * Holds the showing menus in order and a handler on the main looper for posting work.
 */
package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The menus that are showing, the root first and each submenu after the menu it opened from.
 */
public final class CascadingPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<MenuEntry> showingMenus = new ArrayList<>();
}
