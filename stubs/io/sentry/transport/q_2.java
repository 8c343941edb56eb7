// Stand-in for the error-reporting SDK's count latch; it hands on to the JDK's CountDownLatch.
package io.sentry.transport;

import java.util.concurrent.CountDownLatch;

public final class q_2 extends CountDownLatch {
    public q_2(int count) {
        super(count);
    }
}
