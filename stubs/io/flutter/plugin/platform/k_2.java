// Plain stand-in for the Flutter engine's second platform views controller: its views by id.
package io.flutter.plugin.platform;

import java.util.HashMap;

public final class k_2 {
    public final HashMap<Integer, Object> g = new HashMap<>();
}
