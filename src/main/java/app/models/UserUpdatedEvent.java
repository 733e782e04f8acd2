package app.models;

/** Posted on the bus when the signed-in user's profile was edited. */
public class UserUpdatedEvent {
}
