// Plain stand-in for the Flutter engine's platform views controller: the state its handlers read.
package io.flutter.plugin.platform;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

import motion.MotionEventStore;

public final class l_2 {
    public final Registry a = new Registry();
    public final Context b;
    /** The attached view, null when detached. */
    public View c;
    /** The texture registry, null when detached. */
    public Object d;
    /** Virtual-display controllers by view id. */
    public final HashMap<Integer, s_2> h = new HashMap<>();
    /** Physical-display views by view id. */
    public final HashMap<Integer, Object> j = new HashMap<>();
    /** Platform views by view id. */
    public final HashMap<Integer, h_2> m = new HashMap<>();
    public final MotionEventStore s = new MotionEventStore();

    public l_2(Context context) {
        this.b = context;
    }

    public boolean b(int viewId) {
        return h.containsKey(viewId);
    }

    /** Logical to physical pixels. */
    public int i(double logical) {
        return (int) Math.round(logical * b.getResources().getDisplayMetrics().density);
    }

    /** The engine brings a virtual display's view up to date here; the stand-in has nothing to do. */
    public static void d(l_2 controller, s_2 display) {
    }

    public static final class Registry {
        /** Platform view factories by view type. */
        public final HashMap<String, Object> a = new HashMap<>();
    }
}
