package app.vintage.cards;

import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.soltator.jsonModels.MerchantWithCheckoutPrices;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import java.util.ArrayList;

/**
 * The wine page's content, shown in hostFragment of the page's activity: the merchants that sell
 * the wine and their prices, once they are loaded (pricesReady).
 */
public class WineDetailFragment {
    /** Receives the wine page's rating row actions. */
    public interface Callback {
    }

    public final AppCompatActivity activity;
    public final Fragment hostFragment;
    public Pair<MerchantBackend, ArrayList<CheckoutPriceBackend>> merchantPrices;
    public Pair<MerchantBackend, CheckoutPriceBackend> merchantPrice;
    public ArrayList<MerchantWithCheckoutPrices> primaryMerchants;
    public ArrayList<MerchantWithCheckoutPrices> otherMerchants;
    public boolean pricesReady;

    public WineDetailFragment(AppCompatActivity activity, Fragment hostFragment) {
        this.activity = activity;
        this.hostFragment = hostFragment;
    }
}
