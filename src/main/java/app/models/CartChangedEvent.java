package app.models;

/** Posted on the event bus when the stored carts change. */
public class CartChangedEvent {
}
