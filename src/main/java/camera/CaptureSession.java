/*
 * Registers itself with its repository on construction, under the repository lock; notifyClosed
 * only sets the flag and leaves the session registered.
 */
package camera;

public final class CaptureSession {
    public final SessionRepository repository;
    public boolean closed;

    public CaptureSession(SessionRepository repository) {
        this.repository = repository;
        synchronized (repository.lock) {
            repository.registeredSessions.add(this);
        }
    }

    public void notifyClosed() {
        closed = true;
    }
}
