package app.market.band;

import android.content.Context;

import com.soltator.restmanager.vivinomodels.CartBackend;

/** A band's list of a cart's items; a tap opens the cart, and its listener adds an add-more row. */
public class ItemListManager {
    public final Context context;
    public final CartBackend cart;
    /** Where the list's add-more row stands, or -1 without one. */
    public int addMorePosition = -1;

    public ItemListManager(Context context, CartBackend cart) {
        this.context = context;
        this.cart = cart;
    }

    public int findPosition() {
        return addMorePosition;
    }

    public interface ItemListListener {
        void addMoreItem();
    }
}
