// Stand-in for the camera library's session-config error listener.
package androidx.camera.core.impl;

public interface g0_2 {
    /** Called with the session config whose surface needs a reset. */
    void a(j0_2 config);
}
