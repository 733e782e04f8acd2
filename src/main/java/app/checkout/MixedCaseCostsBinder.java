/*
 * Fills an order-preview view from a priced mixed case and the club's options. It shows the view
 * and builds a list adapter from the case contents. It then sets the welcome-discount, shipping,
 * tax, total and bottle-count rows, and attaches the adapter last. Prices and their currency
 * mostly come from the costs object, while the discount percentage, the discount's currency and
 * the bottle count come from the club options. The single static method keeps no state, so calling
 * it again rebinds the same view.
 */
package app.checkout;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.checkout.R;
import com.soltator.jsonModels.WineClubOptions;
import com.soltator.restmanager.jsonModels.MixedCaseItem;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.views.FancyPriceView;
import com.soltator.views.TextUtils;

import adapters.MixedCaseAdapter;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Locale;

public class MixedCaseCostsBinder {
    public static void bindOffer(MixedCaseWithCosts costs, View offerView, WineClubOptions wineClubOptions) {
        offerView.setVisibility(View.VISIBLE);

        // Each content entry becomes one row holding the vintage name, quantity, unit price amount
        // and price currency; a null contents list leaves the adapter empty.
        MixedCaseAdapter mixedCaseAdapter = new MixedCaseAdapter();
        if(costs.contents != null) {
            for (MixedContent mixedContent : costs.contents) {
                MixedCaseItem mixedCaseItem = mixedContent.item;
                synchronized (mixedCaseAdapter) {
                    mixedCaseAdapter.items.add(new MixedCaseAdapter.Item(mixedCaseItem.vintage.getName(), mixedContent.quantity, mixedCaseItem.price.amount, mixedCaseItem.price.currency));
                }
            }
        }

        Group welcomeOfferGroup = offerView.findViewById(R.id.welcome_offer_group);
        TextView welcomeOffer = offerView.findViewById(R.id.welcome_offer);
        FancyPriceView welcomeOfferAmount = offerView.findViewById(R.id.welcome_offer_amount);
        FancyPriceView shippingPrice = offerView.findViewById(R.id.shipping_price);
        FancyPriceView taxPrice = offerView.findViewById(R.id.tax_price);
        FancyPriceView totalPriceView = offerView.findViewById(R.id.total_price);
        TextView totalVolume = offerView.findViewById(R.id.total);

        Context context = totalVolume.getContext();
        BigDecimal zero = BigDecimal.ZERO;

        if (wineClubOptions.discountAmount != null) {
            wineClubOptions.discountAmount.compareTo(zero);
        }
        // Null or non-positive percentages become 0, so 15 stays 15 while null or -5 gives 0,
        // which later selects the plain welcome text instead of the percentage one.
        int discountPercentage = wineClubOptions.discountPercentage != null && wineClubOptions.discountPercentage > 0
                ? wineClubOptions.discountPercentage
                : 0;


        BigDecimal shipping = wineClubOptions.shippingCost == null || wineClubOptions.shippingCost.compareTo(BigDecimal.ZERO) > 0 ? wineClubOptions.shippingCost : BigDecimal.ZERO;
        Currency currency = wineClubOptions.currencyCode != null ? wineClubOptions.currencyCode : null;
        // The welcome row appears only for a strictly positive discount, and a null or zero
        // discount hides the whole group. The amount is converted to a float, formatted with the
        // club's currency and the app locale, then placed into the negative-amount string.
        if (costs.discount != null && costs.discount.compareTo(BigDecimal.ZERO) > 0) {
            String avgPrice = TextUtils.avgPriceFormatter(costs.discount.floatValue(), currency, CoreApplication.locale);
            welcomeOfferAmount.setText(context.getString(R.string.negative_discount_amount, avgPrice));

            if (discountPercentage > 0) {
                welcomeOffer.setText(context.getString(R.string.welcome_offer_percent, discountPercentage));
            } else {
                welcomeOffer.setText(R.string.welcome_offer);
            }

            welcomeOfferGroup.setVisibility(View.VISIBLE);
        } else {
            welcomeOfferGroup.setVisibility(View.GONE);
        }

        // Only a strictly positive shipping cost is shown as a price in the muted color; null or
        // zero falls to the text branch in the highlight color.
        if (costs.shippingCost != null && costs.shippingCost.compareTo(BigDecimal.ZERO) > 0) {
            shippingPrice.setPrice(costs.shippingCost, costs.currencyCode);
            shippingPrice.setTextColor(ContextCompat.getColor(context, R.color.smoke_light));
        } else {
            // Zero shipping reads "included" when the cost currency equals the US locale's
            // currency (US dollars), and "free" for any other currency or a null currency.
            shippingPrice.setText(costs.currencyCode != null && Currency.getInstance(Locale.US).getCurrencyCode().equals(costs.currencyCode.getCurrencyCode()) ? R.string.included : R.string.free);
            shippingPrice.setTextColor(ContextCompat.getColor(context, R.color.cash_bold));
        }

        if(costs.includesTax) {
            taxPrice.setText(R.string.included);
            taxPrice.setTextColor(ContextCompat.getColor(context, R.color.cash_bold));
        } else {
            // A missing tax total is shown as a zero price rather than left blank.
            taxPrice.setPrice(costs.taxTotal == null
                    ? BigDecimal.ZERO
                    : costs.taxTotal, costs.currencyCode, true);
            taxPrice.setTextColor(ContextCompat.getColor(context, R.color.smoke_light));
        }

        totalPriceView.setPrice(costs.totalPrice, costs.currencyCode);
        totalVolume.setText(context.getResources().getString(R.string.wine_club_preview_total, wineClubOptions.bottleCount));

        // The adapter is attached only after every row was added above.
        RecyclerView mixedCaseContent = offerView.findViewById(R.id.mixed_case_content);
        mixedCaseContent.setAdapter(mixedCaseAdapter);
    }
}
