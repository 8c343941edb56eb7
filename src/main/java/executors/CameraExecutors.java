/*
 * Each call makes a new executor whose commands run on the main thread.
 */
package executors;

import android.os.Handler;
import android.os.Looper;

import executor.HandlerExecutor;

public final class CameraExecutors {
    public static HandlerExecutor mainThreadExecutor() {
        return new HandlerExecutor(new Handler(Looper.getMainLooper()));
    }
}
