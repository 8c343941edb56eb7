/*
 * Keeps a camera's internal state and last error, with its session mode, attached configs and the
 * id used in log lines; setState is updateState with no error, so every setState clears
 * stateError.
 */
package camera;

import android.util.Log;

import androidx.camera.core.impl.j0_2;

import java.util.ArrayList;
import java.util.List;

import core.StateError;

public final class CameraImpl {
    public InternalState state;
    public StateError stateError;
    public final SessionTracker sessionTracker = new SessionTracker();
    public final AttachState useCaseAttachState = new AttachState();
    public final CameraInfo cameraInfo;

    public CameraImpl(String cameraId) {
        this.cameraInfo = new CameraInfo(cameraId);
    }

    public void setState(InternalState state) {
        updateState(state, null, false);
    }

    public void updateState(InternalState state, StateError error, boolean notify) {
        this.state = state;
        this.stateError = error;
    }

    /**
     * Logs at debug level under tag Camera2CameraImpl with the id in braces, e.g. id cam0 and
     * message x give "{cam0} x".
     */
    public void debugLog(String message, Throwable error) {
        Log.d("Camera2CameraImpl", "{" + cameraInfo.cameraId + "} " + message, error);
    }

    public static final class SessionTracker {
        public int mode;
    }

    public static final class AttachState {
        public final List<j0_2> attached = new ArrayList<>();

        /**
         * Returns the live list, not a copy, so callers see and can change the attached configs.
         */
        public List<j0_2> getAttachedConfigs() {
            return attached;
        }
    }

    public static final class CameraInfo {
        public final String cameraId;

        CameraInfo(String cameraId) {
            this.cameraId = cameraId;
        }
    }
}
