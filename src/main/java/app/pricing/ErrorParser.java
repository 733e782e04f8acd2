package app.pricing;

import android.content.Context;

import com.soltator.restmanager.vivinomodels.PriceRange;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/** A price range slider's prices: the slider runs over the range's prices, shown in its currency. */
public final class ErrorParser {
    /** The price at a slider value, kept inside the range. */
    public static float priceAt(PriceRange range, int value) {
        return Math.max(range.price_range.minimum, Math.min(range.price_range.maximum, value));
    }

    /** The slider value of a price, kept inside the range. */
    public static int toSliderPosition(PriceRange range, float price) {
        return Math.round(priceAt(range, Math.round(price)));
    }

    public static String formatPrice(double price, Currency currency, Context context, PriceRange range) {
        return formatPrice(price, currency, context.getResources().getConfiguration().getLocales().get(0), range);
    }

    public static String formatPrice(double price, Currency currency, Locale locale, PriceRange range) {
        NumberFormat format = NumberFormat.getCurrencyInstance(locale);
        if (currency != null) format.setCurrency(currency);
        format.setMaximumFractionDigits(0);
        return format.format(price);
    }
}
