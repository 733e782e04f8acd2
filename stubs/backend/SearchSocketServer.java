/*
 * Every request the mockwebserver receives is upgraded to a WebSocket on this listener, whatever
 * its path; onMessage matches aliases without case, takes a null alias as empty, skips offset
 * matches and sends one reply per message.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soltator.jsonModels.BasicUser;
import com.soltator.jsonModels.WebSocketSearchRequest;
import com.soltator.jsonModels.WebSocketSearchResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the backend's user-search WebSocket, on okhttp's mockwebserver: each request
 * ({"id", "payload": {"search": "@name", "limit", "offset"}}) is answered with the page of the
 * stand-in's users whose alias starts with the name, under the same id.
 */
final class SearchSocketServer extends WebSocketListener {
    private final BackendServer backend;
    private final MockWebServer server = new MockWebServer();

    SearchSocketServer(BackendServer backend) throws IOException {
        this.backend = backend;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().withWebSocketUpgrade(SearchSocketServer.this);
            }
        });
        server.start();
    }

    String url() {
        return "ws://127.0.0.1:" + server.getPort() + "/ws/search";
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        Gson gson = new Gson();
        WebSocketSearchRequest request = gson.fromJson(text, WebSocketSearchRequest.class);
        String name = request.payload.search.replaceFirst("^@", "").toLowerCase(Locale.ROOT);
        WebSocketSearchResponse response = new WebSocketSearchResponse();
        response.id = request.id;
        response.payload = new WebSocketSearchResponse.Payload();
        response.payload.users = new ArrayList<>();
        int seen = 0;
        for (JsonObject user : backend.users.values()) {
            String alias = user.get("alias").isJsonNull() ? "" : user.get("alias").getAsString();
            if (alias.toLowerCase(Locale.ROOT).startsWith(name) && seen++ >= request.payload.offset
                    && response.payload.users.size() < request.payload.limit) {
                response.payload.users.add(gson.fromJson(user, BasicUser.class));
            }
        }
        socket.send(gson.toJson(response));
    }
}
