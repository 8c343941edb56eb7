/*
 * Receives either a result or an error from asynchronous work.
 */
package futures;

public interface ResultCallback {
    void onResult(Object result);

    void onError(Throwable error);
}
