/*
 * Adapts an Android Handler to Executor.
 */
package executor;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Runs each command on its handler's thread.
 */
public final class HandlerExecutor implements Executor {
    private final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        // Posts the command, so it always runs later on the handler's looper, never inline in
        // execute.
        handler.post(command);
    }
}
