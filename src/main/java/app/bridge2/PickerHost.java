/*
 * Tracks one selected index through two static dispatchers.
 */
package app.bridge2;

/**
 * Holds the picked index as its selection, -1 when none is selected.
 */
public class PickerHost {
    public int selection = -1;

    public static void dispatchPicked(PickerHost host, int index) {
        host.selection = index;
    }

    public static void dispatchDismissed(PickerHost host, int index) {
        // Only the selected index clears it: with selection 3, dismissing 2 keeps 3 and dismissing
        // 3 gives -1.
        if (host.selection == index) {
            host.selection = -1;
        }
    }
}
