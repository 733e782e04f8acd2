package app.requests;

/** Backend JSON model (Gson). */
public class ReviewRequest {
}
