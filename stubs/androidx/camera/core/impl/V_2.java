// Stand-in for the camera library's mutable config.
package androidx.camera.core.impl;

import java.util.HashMap;

public final class V_2 extends X_2 {
    private V_2() {
        super(new HashMap<>());
    }

    public static V_2 b() {
        return new V_2();
    }

    public void j(c_2 option, Object value) {
        options.put(option, value);
    }
}
