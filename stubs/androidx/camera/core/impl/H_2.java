// Stand-in for the camera library's deferred surface.
package androidx.camera.core.impl;

public class H_2 {
}
