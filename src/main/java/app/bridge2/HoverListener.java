/*
 * Receives hover enter and exit for a menu; exit gets the platform MenuItem rather than the model.
 */
package app.bridge2;

import android.view.MenuItem;

import menu.MenuItemModel;
import menu.MenuModel;

public interface HoverListener {
    void onHoverEnter(MenuModel menu, MenuItemModel item);

    void onHoverExit(MenuModel menu, MenuItem item);
}
