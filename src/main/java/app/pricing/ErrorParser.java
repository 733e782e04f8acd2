package app.pricing;

import android.content.Context;

import com.soltator.restmanager.vivinomodels.PriceRange;

import java.text.NumberFormat;
import java.util.Currency;

/** A price range slider's prices: the slider runs over the range's prices, shown in its currency. */
public final class ErrorParser {
    /** The price at a slider value, kept inside the range. */
    public static float priceAt(PriceRange range, int value) {
        return Math.max(range.price_range.minimum, Math.min(range.price_range.maximum, value));
    }

    public static String formatPrice(double price, Currency currency, Context context, PriceRange range) {
        NumberFormat format = NumberFormat.getCurrencyInstance(context.getResources().getConfiguration().getLocales().get(0));
        if (currency != null) format.setCurrency(currency);
        format.setMaximumFractionDigits(0);
        return format.format(price);
    }
}
