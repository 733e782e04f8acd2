package billing;

import java.util.Collections;
import java.util.List;

import purchases.PurchaseClient;

/** The in-app purchases: the products on sale (none are) and the tasks run once the store's client is connected. */
public final class BillingManager {
    public static final List<String> PRODUCT_IDS = Collections.emptyList();

    public interface ClientTask {
        void run(PurchaseClient client);
    }
}
