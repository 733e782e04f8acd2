package events;

/** Posted when the user's cart is known to hold products. */
public class CartUpdatedEvent {
}
