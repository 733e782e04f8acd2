package models;

/** A row of a cart list that the user can select. */
public class CartItem {
    public boolean selected;
}
