package app.requests;

/** Backend JSON model (Gson). */
public class WineListRequest {
}
