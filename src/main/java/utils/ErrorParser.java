/*
 * Formats a price as currency text in the locale's style, in another currency when one is given,
 * with a fixed number of fraction digits.
 */
package utils;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/** Price text for the explorer's filters. */
public class ErrorParser {
    public static String formatPrice(float price, Currency currency, Locale locale, int fractionDigits) {
        NumberFormat format = NumberFormat.getCurrencyInstance(locale);
        if (currency != null) {
            format.setCurrency(currency);
        }
        // Setting the minimum and maximum to the same value fixes the digit count. With 2, the
        // price 12.5 shows as 12.50; with 0, the default half-even rounding shows it as 12.
        format.setMinimumFractionDigits(fractionDigits);
        format.setMaximumFractionDigits(fractionDigits);
        return format.format(price);
    }
}
