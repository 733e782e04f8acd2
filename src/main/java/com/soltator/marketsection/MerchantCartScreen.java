package com.soltator.marketsection;

import android.content.Context;

import market.cart.CartFragmentBase;

/**
 * A merchant's cart shown in its host screen; its "browse the merchant" action opens the merchant's
 * wines in the explore results (ClickHandler kind 22).
 */
public class MerchantCartScreen extends CartFragmentBase {
    public static final int DEFAULT_VALUE = 0;
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
