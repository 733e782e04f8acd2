package com.soltator.jsonModels;

import java.util.List;

/** The user-search WebSocket's answer to a request of the same id (Gson). */
public class WebSocketSearchResponse {
    public String id;
    public Payload payload;

    public static class Payload {
        public List<BasicUser> users;
    }
}
