package com.soltator.jsonModels;

/** The query of a user search: the text ("@" and a name), and the page (Gson). */
public class WebSocketSearchRequestPayload {
    public String search;
    public int limit;
    public int offset;
}
