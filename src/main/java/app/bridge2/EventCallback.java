/*
 * Receives an index when it is picked or dismissed.
 */
package app.bridge2;

public interface EventCallback {
    void onIndexDismissed(int index);

    void onIndexPicked(int index);
}
