// Stand-in for the camera library's built use-case config.
package androidx.camera.core.impl;

public final class L_2 {
    public final X_2 config;

    public L_2(X_2 config) {
        this.config = config;
    }
}
