package app.callbacks2;

import app.transport.SendContext;

/** Schedules the sending of a context's events, with the attempt number. */
public interface ConnectionProvider {
    void schedule(SendContext context, int attempt);
}
