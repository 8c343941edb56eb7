// Plain stand-in for the Flutter engine's text input plugin: the fields the client code uses.
package io.flutter.plugin.editing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import common.TaggedValue;
import textinput.EditingState;
import textinput.InputConfiguration;

public final class i_2 {
    public final View a;
    public final InputMethodManager b;
    /** The client id and its h_2 type. */
    public TaggedValue e;
    public InputConfiguration f;
    public e_2 h;
    /** Set when the next editing state must restart input. */
    public boolean i;
    public Object j;
    public Rect m;
    public EditingState o;
    public boolean p;

    public i_2(View view) {
        this.a = view;
        this.b = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.h = new e_2(view, null);
    }

    /** The engine ends its autofill session here; the stand-in has none. */
    public void c() {
    }

    /** The engine registers the configuration's autofill fields here; the stand-in has none. */
    public void d(InputConfiguration configuration) {
    }
}
