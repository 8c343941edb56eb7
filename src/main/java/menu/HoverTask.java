/*
 * Trims the cascade of showing menus and opens the hovered submenu; the menu argument is not kept.
 */
package menu;

import app.bridge.MultiTargetAdapter;

import java.util.List;

/**
 * Closes next and the menus after it, then shows the hovered item's submenu.
 */
public final class HoverTask implements Runnable {
    private final MultiTargetAdapter popup;
    private final MenuEntry next;
    private final MenuItemModel item;

    public HoverTask(MultiTargetAdapter popup, MenuEntry next, MenuItemModel item, MenuModel menu) {
        this.popup = popup;
        this.next = next;
        this.item = item;
    }

    @Override
    public void run() {
        List<MenuEntry> showing = ((CascadingPopup) popup.target).showingMenus;
        if (next != null) {
            // next must be in the list, else indexOf gives -1 and subList throws; e.g. [root, A,
            // B] with next A and a submenu S ends as [root, S].
            showing.subList(showing.indexOf(next), showing.size()).clear();
        }
        if (item.submenu != null) {
            showing.add(new MenuEntry(item.submenu));
        }
    }
}
