/*
 * Click handler on a purchase item that opens the add-to-collection dialog. The dialog is preset
 * with the item's vintage, the purchase reference, the adapter's merchant if it has one, and the
 * order-history screen name.
 */
package app.history;

import android.view.View;

import com.soltator.jsonModels.PurchaseItem;

import app.auth.AddToCollectionDialog;
import app.auth.CartActions;
import app.auth.ScreenName;

public class RateWineClickListener implements View.OnClickListener {

	public final PurchaseItemsAdapter adapter;
	public final PurchaseItem item;
	public final CartActions.PurchaseDetail purchaseInfo;

	public RateWineClickListener(PurchaseItemsAdapter adapter, PurchaseItem item, CartActions.PurchaseDetail purchaseInfo) {
		this.adapter = adapter;
		this.item = item;
		this.purchaseInfo = purchaseInfo;
	}

	@Override
	public void onClick(View v) {
		AddToCollectionDialog wineDialog = new AddToCollectionDialog(adapter.activity);
		wineDialog.setVintageId(item.vintage.getId());
		wineDialog.purchaseReference = purchaseInfo.reference;
		// The merchant id stays null when the adapter has no merchant.
		wineDialog.merchantId = adapter.merchant != null ? adapter.merchant.getId() : null;
		wineDialog.screenName = ScreenName.ORDER_HISTORY;
		wineDialog.show();
	}
}
