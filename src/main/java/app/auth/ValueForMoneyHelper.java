package app.auth;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.views.SpannableTextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import database.DaoProvider;
import soltator.web.app.R;

/**
 * A wine's value for money: a rated wine of a known style whose market price is below its usual
 * (median) price is a good buy. The popup that explains it is addressed by class name.
 */
public final class ValueForMoneyHelper {
    public static final int MODE = 0;

    private ValueForMoneyHelper() {
    }

    /** The wine's value for money, as its style, its average rating and its price against the usual one. */
    public static class ValueForMoneyData {
        public final WineStyle wineStyle;
        public final float rating;
        public final String price;
        public final String usualPrice;

        public ValueForMoneyData(WineStyle wineStyle, float rating, String price, String usualPrice) {
            this.wineStyle = wineStyle;
            this.rating = rating;
            this.price = price;
            this.usualPrice = usualPrice;
        }
    }

    /** One entry when the vintage is a good buy; none when a part is missing or the price is not below the usual one. */
    public static List<ValueForMoneyData> calculate(Resources resources, Vintage vintage, Object unused) {
        List<ValueForMoneyData> result = new ArrayList<>();
        Wine wine = vintage.getLocal_wine();
        VintageStatistics statistics = vintage.getLocal_statistics();
        PriceAvailability availability = vintage.getPriceAvailability();
        if (wine == null || wine.getStyle_id() == null || statistics == null || statistics.getRatings_average() == null
                || availability == null || availability.getMarketPrice() == null || availability.getMedian() == null) {
            return result;
        }
        WineStyle style = DaoProvider.getWineStyleDao().load(wine.getStyle_id());
        Float price = availability.getMarketPrice().getAmount();
        Float usual = availability.getMedian().getAmount();
        if (style == null || price == null || usual == null || price >= usual) {
            return result;
        }
        NumberFormat format = NumberFormat.getCurrencyInstance(resources.getConfiguration().getLocales().get(0));
        Currency currency = availability.getCurrency();
        if (currency != null) format.setCurrency(currency);
        result.add(new ValueForMoneyData(style, statistics.getRatings_average(), format.format(price), format.format(usual)));
        return result;
    }

    /** Shows the entry in the text; a tap on the view explains it. */
    public static void bind(Activity activity, ValueForMoneyData data, ImageView image, SpannableTextView text, View view) {
        text.setText(activity.getString(R.string.value_for_money_text, data.wineStyle.getName(), data.price, data.usualPrice));
        image.setVisibility(View.VISIBLE);
        view.setOnClickListener(v -> show(activity, data));
    }

    /** Opens the popup that explains the entry. */
    public static void show(Activity activity, ValueForMoneyData data) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.soltator.activities.ExplainValueForMoneyPopupActivity");
        Bundle bundle = new Bundle();
        bundle.putString("wine_style", data.wineStyle.getName());
        bundle.putFloat("rating", data.rating);
        bundle.putString("price", data.price);
        bundle.putString("usual_price", data.usualPrice);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
