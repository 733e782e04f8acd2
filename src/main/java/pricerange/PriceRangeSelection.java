package pricerange;

import java.util.Currency;

/** A picked price band per bottle, in whole units of its currency. */
public class PriceRangeSelection {
    private final int lowerValue;
    private final int upperValue;
    private final Currency currency;

    public PriceRangeSelection(int lowerValue, int upperValue, Currency currency) {
        this.lowerValue = lowerValue;
        this.upperValue = upperValue;
        this.currency = currency;
    }

    public int getLowerValue() {
        return lowerValue;
    }

    public int getUpperValue() {
        return upperValue;
    }

    public Currency getCurrency() {
        return currency;
    }
}
