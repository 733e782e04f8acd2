package session;

import config.SupportConfig;

/** An open support session, with the configuration it was opened with, until it is closed. */
public class Session {
    public final SupportConfig config;
    public boolean closed;

    public Session(SupportConfig config) {
        this.config = config;
    }

    public void close() {
        closed = true;
    }
}
