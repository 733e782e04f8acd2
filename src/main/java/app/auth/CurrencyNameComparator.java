/*
 * Sorts Currency objects by their display names in the given locale, using String.compareTo. The
 * order therefore follows character codes rather than locale-aware collation, and it is
 * case-sensitive.
 */
package app.auth;

import java.util.Comparator;
import java.util.Currency;
import java.util.Locale;

public final class CurrencyNameComparator implements Comparator {
    public final Locale locale;

    public CurrencyNameComparator(Locale locale) {
        this.locale = locale;
    }

    @Override
    public final int compare(Object first, Object second) {
        Locale displayLocale = this.locale;
        Currency currency = (Currency) first;
        Currency otherCurrency = (Currency) second;
        return currency.getDisplayName(displayLocale).compareTo(otherCurrency.getDisplayName(displayLocale));
    }
}
