package com.soltator.views;

import android.content.Context;
import android.text.format.DateUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Review;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

/** The app's text rules: prices, ratings and times as shown, beside Android's TextUtils. */
public class TextUtils {
    public static boolean isEmpty(CharSequence text) {
        return android.text.TextUtils.isEmpty(text);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return android.text.TextUtils.equals(a, b);
    }

    /** A price in the currency, whole amounts without decimals: "€12", "€12.50". */
    public static String avgPriceFormatter(double amount, String currency, Locale locale) {
        NumberFormat format = priceFormat(currency, locale);
        if (amount == Math.rint(amount)) format.setMaximumFractionDigits(0);
        return format.format(amount);
    }

    /** A price in the currency, always with its decimals: "€12.00". */
    public static String avgPriceFormatterWithZeroes(double amount, String currency, Locale locale) {
        return priceFormat(currency, locale).format(amount);
    }

    public static String avgPriceFormatterWithZeroes(double amount, Currency currency, Locale locale) {
        return avgPriceFormatterWithZeroes(amount, currency.getCurrencyCode(), locale);
    }

    public static String avgPriceFormatterWithZeroes(double amount, Currency currency, Context context) {
        return avgPriceFormatterWithZeroes(amount, currency.getCurrencyCode(), context.getResources().getConfiguration().locale);
    }

    private static NumberFormat priceFormat(String currency, Locale locale) {
        NumberFormat format = NumberFormat.getCurrencyInstance(locale);
        if (currency != null) {
            Currency unit = Currency.getInstance(currency);
            format.setCurrency(unit);
            format.setMinimumFractionDigits(unit.getDefaultFractionDigits());
            format.setMaximumFractionDigits(unit.getDefaultFractionDigits());
        }
        return format;
    }

    /** A rating with one decimal, "4.0"; no rating gives "". */
    public static String getRatingString(Float rating) {
        return rating == null ? "" : String.format(CoreApplication.locale, "%.1f", rating);
    }

    public static String getRatingString(float rating) {
        return getRatingString(Float.valueOf(rating));
    }

    public static String getRatingString(Review review) {
        return getRatingString(review == null ? null : review.getRating());
    }

    /** How long ago the date was, "5 minutes ago", "2 days ago"; no date gives "". */
    public static String getTime(Date date, Locale locale, Context context) {
        if (date == null) return "";
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
