/*
 * A menu item that may open a submenu.
 */
package menu;

public final class MenuItemModel {
    /** The submenu that this item opens, or null. */
    public final MenuModel submenu;

    public MenuItemModel(MenuModel submenu) {
        this.submenu = submenu;
    }
}
