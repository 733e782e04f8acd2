package app.models;

/** Posted on the bus once the signed-in user's data was fetched again. */
public class RefreshEvent {
}
