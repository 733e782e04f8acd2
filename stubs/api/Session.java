package api;

/** Stand-in for Twitter Kit's signed-in session (Twitter Kit is not served). */
public class Session {
}
