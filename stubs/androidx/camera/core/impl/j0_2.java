// Stand-in for the camera library's session config: its surfaces and its error listeners.
package androidx.camera.core.impl;

import java.util.List;

public final class j0_2 {
    private final List<H_2> surfaces;
    public final List<g0_2> e;

    public j0_2(List<H_2> surfaces, List<g0_2> errorListeners) {
        this.surfaces = surfaces;
        this.e = errorListeners;
    }

    public List<H_2> b() {
        return surfaces;
    }
}
