package http;

import java.io.IOException;

import retrofit2.Response;

/** Hears a delivered call's outcome: its response, or why there is none. */
public interface ResponseCallback {
    void onResponse(ErrorCallback.Owner call, Response<?> response);

    void onFailure(ErrorCallback.Owner call, IOException e);
}
