/*
 * Every setPrice overload reduces to a currency code string, null when no currency is given. The
 * code, the amount and the app's locale go to the TextUtils formatter, whose result becomes the
 * text. A BigDecimal amount is turned into a double first.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.soltator.CoreApplication;

import java.math.BigDecimal;
import java.util.Currency;

/** A text view that shows an amount in its currency. */
public class FancyPriceView extends AppCompatTextView {
    public FancyPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrice(double amount, Currency currency) {
        setPrice(amount, currency != null ? currency.getCurrencyCode() : null);
    }

    public void setPrice(double amount, String currencyCode) {
        setText(TextUtils.avgPriceFormatter(amount, currencyCode, CoreApplication.locale));
    }

    public void setPrice(BigDecimal amount, Currency currency) {
        // A null amount throws NullPointerException at doubleValue.
        setPrice(amount.doubleValue(), currency);
    }

    /** withZeroes keeps the decimals of a whole amount: "$12.00". */
    public void setPrice(BigDecimal amount, Currency currency, boolean withZeroes) {
        // Without zeroes, the amount goes through the ordinary two-argument path.
        if (!withZeroes) {
            setPrice(amount, currency);
        } else {
            setText(TextUtils.avgPriceFormatterWithZeroes(amount.doubleValue(), currency != null ? currency.getCurrencyCode() : null, CoreApplication.locale));
        }
    }

    public void reset() {
        // A null text shows as empty.
        setText(null);
    }
}
