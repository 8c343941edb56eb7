// Stand-in for the camera library's surface-closed exception, holding the closed surface.
package androidx.camera.core.impl;

public final class G_2 extends Exception {
    public final H_2 I;

    public G_2(H_2 surface) {
        super("Surface closed");
        this.I = surface;
    }
}
