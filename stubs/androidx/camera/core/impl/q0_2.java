// Stand-in for the camera library's use-case config builder.
package androidx.camera.core.impl;

public interface q0_2 {
    L_2 I();

    V_2 u();
}
