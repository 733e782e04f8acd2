package payload;

/** The collection server's answer to a batch: how long to wait before sending the next one. */
public class ServerResponse {
    public final long waitMillis;

    public ServerResponse(long waitMillis) {
        this.waitMillis = waitMillis;
    }
}
