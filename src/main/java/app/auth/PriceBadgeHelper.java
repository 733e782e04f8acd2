package app.auth;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.MarketPrice;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;

import soltator.web.app.R;

/** The small badge over a bottle's picture: a price's discount, or a mark such as an unknown price. */
public final class PriceBadgeHelper {
    private PriceBadgeHelper() {
    }

    /** The badge's views. */
    public static class BadgeHolder {
        public final Container container;

        public BadgeHolder(View view) {
            container = new Container(view);
        }
    }

    public static class Container {
        public final ImageView icon;
        public final TextView label;

        public Container(View view) {
            icon = view.findViewById(R.id.badge_icon);
            label = view.findViewById(R.id.badge_label);
        }
    }

    /** Puts a fresh badge (R.layout.price_badge) into the frame and shows it. */
    public static BadgeHolder inflateBadge(ViewGroup frame) {
        frame.removeAllViews();
        View badge = LayoutInflater.from(frame.getContext()).inflate(R.layout.price_badge, frame, true);
        frame.setVisibility(View.VISIBLE);
        return new BadgeHolder(badge);
    }

    public static void hideBadge(ViewGroup frame) {
        frame.removeAllViews();
        frame.setVisibility(View.GONE);
    }

    /** Shows how much the market price is below the price it is discounted from, as a percentage. */
    public static void showDiscount(PriceAvailability availability, ViewGroup frame) {
        MarketPrice price = availability.getMarketPrice();
        float from = price.getDiscounted_from();
        int percent = Math.round((from - price.getAmount()) * 100f / from);
        inflateBadge(frame).container.label.setText(frame.getContext().getString(R.string.discount_percent, percent));
    }
}
