package app.vintage.cards;

import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.auth.PriceAvailabilityHelper;
import app.callbacks.DispatchingClickListener;

import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;
import com.soltator.restmanager.jsonModels.MarketBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import java.util.ArrayList;

import soltator.web.app.R;

/**
 * The wine page's content, shown in hostFragment of the page's activity: the merchants that sell
 * the wine and their prices, once they are loaded (pricesReady).
 */
public class WineDetailFragment {
    /** Receives the wine page's rating row actions. */
    public interface Callback {
    }

    /** The page's own actions: its close button (ClickHandler kind 15). */
    public interface Controller {
        void onCloseClicked();
    }

    public final AppCompatActivity activity;
    public final Fragment hostFragment;
    public Pair<MerchantBackend, ArrayList<CheckoutPriceBackend>> merchantPrices;
    public Pair<MerchantBackend, CheckoutPriceBackend> merchantPrice;
    public ArrayList<MerchantWithCheckoutPrices> primaryMerchants;
    public ArrayList<MerchantWithCheckoutPrices> otherMerchants;
    public boolean pricesReady;
    public final Controller controller;
    public MerchantCheckoutPricesAndAvailability priceAvailability;
    public ArrayList<MerchantWithCheckoutPrices> priceOptions;
    public MarketBackend market;
    public MerchantWithCheckoutPrices priceSelection;
    public Long priceId;

    public WineDetailFragment(AppCompatActivity activity, Fragment hostFragment) {
        this.activity = activity;
        this.hostFragment = hostFragment;
        this.controller = activity::supportFinishAfterTransition;
    }

    /**
     * The wine's prices that came for the page: what is available, the merchants that sell it (the
     * options), the market they are in, the option picked and the price asked for.
     */
    public void setPriceAvailability(MerchantCheckoutPricesAndAvailability availability, ArrayList<MerchantWithCheckoutPrices> options,
            MarketBackend market, MerchantWithCheckoutPrices selection, Long priceId) {
        this.priceAvailability = availability;
        this.priceOptions = options;
        this.market = market;
        this.priceSelection = selection;
        this.priceId = priceId;
    }

    /**
     * Shows the offer that the page picked under its header, once its prices came: the price opens the buying options
     * (ui.ActionClickListener kind 1), the merchant the wines it sells (DispatchingClickListener kind 9).
     */
    public void showOffer(Vintage vintage) {
        activity.findViewById(R.id.offer).setVisibility(merchantPrice != null ? View.VISIBLE : View.GONE);
        if (merchantPrice == null) {
            return;
        }
        TextView price = activity.findViewById(R.id.offer_price), merchant = activity.findViewById(R.id.offer_merchant);
        price.setText(PriceAvailabilityHelper.formatPrice(merchantPrice.second.amount, market != null ? market.currency : null));
        price.setOnClickListener(new ui.ActionClickListener(this, vintage, priceAvailability != null ? priceAvailability.availability : null, 1));
        merchant.setText(merchantPrice.first.getName());
        merchant.setOnClickListener(new DispatchingClickListener(this, merchantPrice.first, 9));
    }

    /** A tap on the wine's price: the merchants that sell the vintage, on its buying options. */
    public void showPriceAvailability(Vintage vintage, PriceAvailabilityBackend price) {
        activity.startActivity(new Intent(activity, BuyingOptionsActivity.class).putExtra("VINTAGE_ID", vintage.getId().longValue()));
    }

    /** A tap on a merchant: the wines it sells. */
    public void openMerchant(MerchantBackend merchant) {
        activity.startActivity(new Intent().setClassName(activity, "com.soltator.activities.ExploreResultsActivity").putExtra("merchant_id", merchant.id));
    }
}
