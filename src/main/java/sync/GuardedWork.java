/*
 * A Job subtype with no added methods.
 */
package sync;

import tasks.Job;

public interface GuardedWork extends Job {
}
