package cart;

/** A row of a cart's list that the user can tick. */
public class CartItem {
    public boolean checked;
}
