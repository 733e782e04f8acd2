package app.userevents;

/** Posted on the bus when the signed-in user changed (their adventures are read again). */
public class UserChangedEvent {
}
