// Plain stand-in for the Flutter engine's listenable editable: its state and its listeners.
package io.flutter.plugin.editing;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import textinput.EditingState;

public final class e_2 {
    public final List<Object> listeners = new ArrayList<>();
    public EditingState state;

    public e_2(View view, EditingState state) {
        this.state = state;
    }

    public void a(Object listener) {
        listeners.add(listener);
    }

    public void e(Object listener) {
        listeners.remove(listener);
    }

    /**
     * Stores the state without notifying listeners, unlike the engine's editable.
     */
    public void f(EditingState state) {
        this.state = state;
    }
}
