/*
 * Opens ShoppingCartActivity for one cart, passing the cart id under ARG_SHOPPING_CART_ID and
 * starting it from the host fragment's activity.
 */
package app.vintage.cards;

import android.content.Intent;
import android.view.View;

import com.soltator.marketsection.activities.ShoppingCartActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

public class ShoppingCartClickListener implements View.OnClickListener
{
	public final WineDetailFragment owner;
	public final CartBackend cart;

	public ShoppingCartClickListener(WineDetailFragment owner, CartBackend cart)
	{
		this.owner = owner;
		this.cart = cart;
	}

	@Override
	public void onClick(View view) {
		// requireActivity throws IllegalStateException if the host fragment is not attached to an
		// activity when the click arrives.
		Intent intent = new Intent(owner.hostFragment.requireActivity(), ShoppingCartActivity.class);
		intent.putExtra("ARG_SHOPPING_CART_ID", cart.id);
		owner.hostFragment.requireActivity().startActivity(intent);
	}
}
