package remote;

import okhttp3.Request;

/** A socket to the backend; its factory builds the request that opens it. */
public final class RemoteSocket {
    public interface RequestFactory {
        Request h();
    }
}
