/*
 * Opens one OkHttp WebSocket per lifecycle owner to the configured socket URL, all reporting to a
 * single listener. connectionFor gives back the existing connection for an owner already seen. A
 * new connection's socket is closed, and its owner dropped from the map, when that owner reaches
 * ON_DESTROY.
 */
package app.auth;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.soltator.jsonModels.WebSocketSearchRequest;

import java.util.HashMap;
import java.util.Map;

import config.ApiConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** Keeps one user-search WebSocket per screen, closed when that screen is destroyed. */
public class SearchSocketManager {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Guarded by this object's lock; it is read and written in connectionFor and in the destroy
     * observer.
     */
    private final Map<LifecycleOwner, Connection> sockets = new HashMap<>();
    private final WebSocketListener listener;

    public SearchSocketManager(WebSocketListener listener) {
        this.listener = listener;
    }

    public synchronized Connection connectionFor(LifecycleOwner owner) {
        Connection connection = sockets.get(owner);
        if (connection == null) {
            WebSocket opened = new OkHttpClient().newWebSocket(new Request.Builder().url(ApiConfig.getSocketUrl()).build(), listener);
            connection = new Connection(opened);
            sockets.put(owner, connection);
            // AndroidX lifecycles accept observers only on the main thread, so the observer is
            // posted there, even when connectionFor runs on another thread.
            HANDLER.post(() -> owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // The observer runs on the main thread, so the removal takes the same lock as
                    // connectionFor.
                    synchronized (this) {
                        sockets.remove(owner);
                    }
                    // Status 1000 is the WebSocket code for a normal closure.
                    opened.close(1000, null);
                }
            }));
        }
        return connection;
    }

    /** One screen's socket: sends each search as JSON. */
    public static class Connection {
        public final WebSocket socket;

        Connection(WebSocket socket) {
            this.socket = socket;
        }

        public void send(WebSocketSearchRequest request) {
            socket.send(new Gson().toJson(request));
        }
    }
}
