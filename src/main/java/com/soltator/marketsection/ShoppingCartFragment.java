package com.soltator.marketsection;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.auth.CartActions;
import app.auth.CartValidator;
import com.soltator.checkout.activities.OrderSummaryActivity;

import soltator.web.app.R;

/** The cart of argument ARG_SHOPPING_CART_ID, as the shopping cart screen swaps it in: its merchant and bottles,
 * browsing the merchant's wines (ClickHandler kind 22, OnClickDispatcher kind 7), and its order summary, shown as the
 * carts overview shows a cart's continue. */
public class ShoppingCartFragment extends MerchantCartScreen {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cart = CartValidator.getCart(requireArguments().getLong("ARG_SHOPPING_CART_ID"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_cart, container, false);
        String merchant = cart.merchant != null ? cart.merchant.name : "";
        ((TextView) view.findViewById(R.id.cart_summary)).setText(getString(R.string.cart_summary, cart.total_bottle_count, merchant));
        view.findViewById(R.id.browse_merchant).setOnClickListener(new app.listeners.ClickHandler(this, 22));
        view.findViewById(R.id.continue_shopping).setOnClickListener(new app.ui2.OnClickDispatcher(this, 7));
        View checkout = view.findViewById(R.id.continue_button);
        checkout.setVisibility(cart.merchant != null && !cart.merchant.hidden && CartActions.showsContinueButton(cart) ? View.VISIBLE : View.GONE);
        checkout.setOnClickListener(v -> startActivity(new Intent(requireContext(), OrderSummaryActivity.class).putExtra("ARG_SHOPPING_CART_ID", cart.id)));
        return view;
    }
}
