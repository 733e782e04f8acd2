package events;

/** Posted on the event bus when a wine list is to be reloaded. */
public class WineListEvent {
}
