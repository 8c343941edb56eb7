/*
 * Runs one call, passing the stored config to the listener's a method; the kind argument is not
 * kept.
 */
package camera;

import androidx.camera.core.impl.g0_2;
import androidx.camera.core.impl.j0_2;

/**
 * Tells an error listener that a surface of the session config needs a reset.
 */
public final class SurfaceTask implements Runnable {
    private final g0_2 listener;
    private final j0_2 config;

    public SurfaceTask(g0_2 listener, int kind, j0_2 config) {
        this.listener = listener;
        this.config = config;
    }

    @Override
    public void run() {
        listener.a(config);
    }
}
