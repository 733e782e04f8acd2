package app.soltator.events;

import app.transport.SendContext;

/** The queue of stored events: the send contexts that still have events waiting. */
public interface EventQueue {
    Iterable<SendContext> activeContexts();
}
