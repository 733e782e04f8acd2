package com.soltator.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.format.DateUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Review;

import app.text.TimeFormat;

import java.text.Normalizer;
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

    public static String avgPriceFormatter(double amount, Currency currency, Locale locale) {
        return avgPriceFormatter(amount, currency != null ? currency.getCurrencyCode() : null, locale);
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

    public static String getRatingString(com.soltator.restmanager.vivinomodels.ReviewBackend review) {
        return getRatingString(review == null ? null : review.rating);
    }

    /** How long ago the date was, "5 minutes ago", "2 days ago"; no date gives "". */
    public static String getTime(Date date, Locale locale, Context context) {
        if (date == null) return "";
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** As getTime, in the given length: SHORT abbreviates the units, "5 min. ago". */
    public static String getTime(Date date, Locale locale, Context context, TimeFormat format) {
        if (date == null || format != TimeFormat.SHORT) return getTime(date, locale, context);
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    /**
     * The text with each place that matches one of the typed words (accents and case aside) in bold
     * and in the colour; with wordStartsOnly, only places where a word of the text starts.
     */
    public static CharSequence addFilterBolding(Context context, String text, String[] words, boolean wordStartsOnly, int colorRes) {
        SpannableString result = new SpannableString(text);
        StringBuilder plain = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            String c = Normalizer.normalize(String.valueOf(text.charAt(i)), Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
            plain.append(c.isEmpty() ? text.charAt(i) : Character.toLowerCase(c.charAt(0)));
        }
        int color = androidx.core.content.ContextCompat.getColor(context, colorRes);
        for (String word : words) {
            String w = Normalizer.normalize(word, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "").toLowerCase(Locale.ROOT);
            for (int at = w.isEmpty() ? -1 : plain.indexOf(w); at >= 0; at = plain.indexOf(w, at + 1)) {
                if (!wordStartsOnly || at == 0 || !Character.isLetterOrDigit(plain.charAt(at - 1))) {
                    result.setSpan(new StyleSpan(Typeface.BOLD), at, at + w.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    result.setSpan(new ForegroundColorSpan(color), at, at + w.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return result;
    }

    /** An address as it goes on a parcel: name, street lines, then the city with its state and postcode, one a line; empty parts are left out. */
    public static String getFormattedAddress(com.soltator.databasemanager.othermodels.Address address) {
        StringBuilder city = new StringBuilder();
        for (String part : new String[] {address.city, address.state, address.zip}) {
            if (!android.text.TextUtils.isEmpty(part)) city.append(city.length() > 0 ? " " : "").append(part);
        }
        StringBuilder text = new StringBuilder();
        for (String line : new String[] {address.name, address.street, address.street2, city.toString()}) {
            if (!android.text.TextUtils.isEmpty(line)) text.append(text.length() > 0 ? "\n" : "").append(line);
        }
        return text.toString();
    }
}
