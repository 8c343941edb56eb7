/*
 * Sessions add themselves under the lock; getSessions returns a copy taken under the same lock, so
 * later registrations don't change it.
 */
package camera;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The capture sessions that are registered, in the order they registered.
 */
public final class SessionRepository {
    public final Object lock = new Object();
    /**
     * A LinkedHashSet keeps registration order and ignores a session added twice.
     */
    public final Set<CaptureSession> registeredSessions = new LinkedHashSet<>();

    public ArrayList<CaptureSession> getSessions() {
        synchronized (lock) {
            return new ArrayList<>(registeredSessions);
        }
    }
}
