/*
 * Small static helpers for mixed cases: picking the first case of a response while recording its
 * vintages, and re-syncing a cart fragment's expanded flag and its list.
 */
package app.merchandising;

import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedCases;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.auth.VintageStore;
import cart.CartFragment2;

/**
 * A helper class for common methods related to mixed cases.
 *
 */
public class MixedCaseUtils {
    public boolean needsRefresh;
    /**
     * Returns null when the wrapper or its case list is null or empty; otherwise it records the
     * first case's vintages before returning that case.
     */
    public static MixedCase getFirstCase(MixedCases mixedCases) {
        if (mixedCases != null && mixedCases.cases != null && !mixedCases.cases.isEmpty()) {
            MixedCase mixedCase = mixedCases.cases.get(0);
            recordVintages(mixedCase);
            return mixedCase;
        } else {
            return null;
        }
    }
    public static void recordVintages(MixedCase mixedCase) {
        if (mixedCase != null && mixedCase.contents != null) {
            for (MixedContent mixedContent : mixedCase.contents) {
                boolean wineReviewed = false;
                // Each vintage is saved with its reviewed flag set to false.
                VintageStore.saveVintage(mixedContent.item.vintage, wineReviewed);
            }
        }
    }
    public static void refreshCartState(CartBackend cartBackend, CartFragment2 cartFragment) {
        // Does nothing until both arguments exist and the fragment reports ready; then expanded
        // follows shouldExpand and the adapter rebinds every row.
        if (cartFragment != null && cartBackend != null && cartFragment.isReady) {
            if (cartFragment.shouldExpand) {
                cartFragment.expanded = true;
            } else {
                cartFragment.expanded = false;
            }
            cartFragment.adapter.notifyDataSetChanged();
        }
    }
}
