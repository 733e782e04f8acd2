package auth;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** A request that was refused for an expired token, sent again once a new token is there. */
public final class PendingRequest {
    public static int classInit;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Sends the request again with the new token: a POST of the JSON body when there is one, else a GET. */
    public static void retryWithToken(String url, String jsonBody, String accessToken) throws IOException {
        Request.Builder request = new Request.Builder().url(url).header("Authorization", "Bearer " + accessToken);
        if (jsonBody != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), jsonBody));
        }
        try (Response ignored = CLIENT.newCall(request.build()).execute()) {
            // The answer is not read: the retried request only has to reach the server.
        }
    }
}
