/*
 * Copies merchants the backend sends into the local merchant table by backend id; putAll runs
 * saveMerchant once per merchant, in list order.
 */
package app.auth;

import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import java.util.List;

import database.DaoProvider;

/** Keeps the merchants the backend sends in the local table, by id. */
public final class MerchantCache {
    public static void saveMerchant(MerchantBackend merchant) {
        // Reusing a loaded row keeps its stored fields other than the name; only a missing id gets
        // a new row.
        Merchant stored = DaoProvider.getMerchantDao().load(merchant.getId());
        if (stored == null) {
            stored = new Merchant();
            stored.setId(merchant.getId());
        }
        stored.setName(merchant.getName());
        DaoProvider.getMerchantDao().insertOrReplace(stored);
    }

    /**
     * With a duplicate id in the list, the later merchant's name is the one left stored.
     */
    public static void putAll(List<MerchantBackend> merchants) {
        for (MerchantBackend merchant : merchants) {
            saveMerchant(merchant);
        }
    }
}
