package purchases;

import android.app.Activity;

import purchaseflow.PurchaseParams;

/** The store's purchase flow. */
public interface PurchaseClient {
    void launch(Activity activity, PurchaseParams params);
}
