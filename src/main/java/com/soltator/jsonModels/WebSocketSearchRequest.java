package com.soltator.jsonModels;

/** A message on the user-search WebSocket: the request id and what to look for (Gson). */
public class WebSocketSearchRequest {
    public String id;
    public WebSocketSearchRequestPayload payload;
}
