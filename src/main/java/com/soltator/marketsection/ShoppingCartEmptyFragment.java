package com.soltator.marketsection;

import androidx.fragment.app.Fragment;

/** The carts screen when the user has no cart. */
public class ShoppingCartEmptyFragment extends Fragment {
    public ShoppingCartEmptyFragment() {
        super(R.layout.fragment_shopping_cart_empty);
    }
}
