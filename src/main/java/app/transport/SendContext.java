package app.transport;

/** Where a batch of stored events is sent: the backend's name and the events' priority. */
public class SendContext {
    public final String backendName;
    public final int priority;

    public SendContext(String backendName, int priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
