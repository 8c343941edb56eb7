/*
 * Forwards index dismiss and pick callbacks to PickerHost's static dispatchers with the stored
 * host, which is also given to the base handler as its kind 0 payload.
 */
package app.bridge2;

public final class ForwardingEventHandler extends PlatformEventHandler {
    public final PickerHost host;

    public ForwardingEventHandler(PickerHost pickerHost) {
        super(0, pickerHost);
        this.host = pickerHost;
    }

    @Override
    public final void onIndexDismissed(int index) {
        PickerHost.dispatchDismissed(this.host, index);
    }

    @Override
    public final void onIndexPicked(int index) {
        PickerHost.dispatchPicked(this.host, index);
    }
}
