package app.auth;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.soltator.jsonModels.BasicUser;
import com.soltator.jsonModels.WebSocketSearchResponse;

import java.util.List;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * A screen's user search over the search WebSocket, open while the screen lives. Each answer's
 * users go to the callback on the main thread, and so does a failure of the socket.
 */
public class SearchSocket {
    /** Hears the socket's failures and the users each search found. */
    public interface Callback {
        void onError();

        default void onResults(List<BasicUser> users) {
        }
    }

    public final Callback callback;
    public final SearchSocketManager.Connection connection;

    public SearchSocket(Callback callback, LifecycleOwner owner) {
        this.callback = callback;
        this.connection = new SearchSocketManager(new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                WebSocketSearchResponse response = new Gson().fromJson(text, WebSocketSearchResponse.class);
                if (response != null && response.payload != null) {
                    SearchSocketManager.HANDLER.post(() -> callback.onResults(response.payload.users));
                }
            }

            @Override
            public void onFailure(WebSocket socket, Throwable error, Response response) {
                SearchSocketManager.HANDLER.post(callback::onError);
            }
        }).connectionFor(owner);
    }
}
