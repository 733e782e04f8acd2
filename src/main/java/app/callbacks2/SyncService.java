/*
 * Holds, from its constructor, an executor, the event queue, the connection provider that
 * schedules a context's sending with an attempt number, and a sync guard.
 */
package app.callbacks2;

import java.util.concurrent.Executor;

import app.soltator.events.EventQueue;
import app.sync.SyncGuard;

/** Makes sure every context with stored events has its sending scheduled. */
public class SyncService {
    public final Executor executor;
    public final EventQueue repository;
    public final ConnectionProvider enqueuer;
    public final SyncGuard guard;

    public SyncService(Executor executor, EventQueue repository, ConnectionProvider enqueuer, SyncGuard guard) {
        this.executor = executor;
        this.repository = repository;
        this.enqueuer = enqueuer;
        this.guard = guard;
    }
}
