/*
 * Binds a list of backend vintages into bottle cards with image, name, region, rating, ratings
 * count and price. Holders are recycled, so each bind first resets every optional view and then
 * looks up the stored Vintage for its price availability. It loads the image through Picasso and
 * turns views back on only where the data supports them. A price or struck-through price stays
 * visible only when a currency was resolved; otherwise the no-price text replaces both. Taps on a
 * card go to VintageClickListener, and taps on the price open the price details.
 */
package app.history;

import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.PriceAvailabilityHelper;
import app.auth.PriceBadgeHelper;
import app.auth.ScreenName;
import app.auth.VintageStore;
import app.callbacks.VintageViewHolder;
import app.merchandising.CurrencyFormatter;
import app.perf.VintageDaoLookup;
import database.DaoProvider;
import listeners.VintageClickListener;
import ui.PlaceholderDrawables;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.TextUtils;

import java.util.Currency;
import java.util.List;

public class VintageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public final FragmentActivity activity;

  public final List<VintageBackend> vintages;
  /**
   * When true, every card gets a badge inflated with a question-mark label instead of having its
   * badge hidden at the start of the bind.
   */
  public final boolean showsUnknownPrice;
  public final ScreenName clickHandler;
  public final CurrencyFormatter currencyFormatter;

  public VintageListAdapter(FragmentActivity activity, FragmentManager manager,
          List<VintageBackend> vintageList, boolean showsUnknownPrice, ScreenName clickHandler,
          CurrencyFormatter formatter) {
    this.activity = activity;
    this.vintages = vintageList;
    this.showsUnknownPrice = showsUnknownPrice;
    this.clickHandler = clickHandler;
    currencyFormatter = formatter;
  }

  @Override
  public int getItemCount() {
    // A null vintage list gives zero rows rather than failing.
    return vintages != null ? vintages.size() : 0;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.item_perfect_bottle, parent, false);
    return new VintageViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, final int position) {
    final VintageViewHolder holder = (VintageViewHolder) baseHolder;

    // Starting state for a recycled holder: the ratings and price views are invisible and keep
    // their space, while the price layout and no-price text are gone.
    holder.priceLayout.setVisibility(View.GONE);
    holder.strikePriceText.setVisibility(View.INVISIBLE);
    holder.ratingText.setVisibility(View.INVISIBLE);
    holder.ratingBar.setVisibility(View.INVISIBLE);
    holder.ratingsCountText.setVisibility(View.INVISIBLE);
    holder.priceView.setVisibility(View.INVISIBLE);
    holder.noPriceText.setVisibility(View.GONE);

    if (showsUnknownPrice) {
      PriceBadgeHelper.BadgeHolder badgeHolder = PriceBadgeHelper.inflateBadge(holder.badge);
      badgeHolder.container.icon.setVisibility(View.VISIBLE);
      badgeHolder.container.label.setText("?");
    }

    final VintageBackend vintageBackend = vintages.get(position);
    // The list holds backend models; the price availability comes from the matching Vintage found
    // through the DAO session.
    Vintage vintage = VintageDaoLookup.findVintage(vintageBackend, DaoProvider.getDaoSession());

    PriceAvailability p = vintage.getPriceAvailability();
    // Currency stays null unless the availability, its currency and its market price all exist and
    // the price type is one of PriceAvailabilityHelper.marketPriceTypes; a null currency later
    // hides every price.
    Currency currency =
            p != null && p.getCurrency() != null && p.getMarketPrice() != null
                    && PriceAvailabilityHelper.marketPriceTypes.contains(p.getMarketPrice().getType()) ? p.getCurrency() : null;

    // Without the unknown-price badge set up above, the badge starts hidden on every bind, and only
    // the discount branch below touches it again.
    if (!showsUnknownPrice) {
      PriceBadgeHelper.hideBadge(holder.badge);
    }

    holder.imageView.setImageDrawable(PlaceholderDrawables.getPlaceholder(holder.imageView.getContext()));

    // Drops the listener left from the holder's previous vintage until the new one is attached
    // below.
    holder.itemView.setOnClickListener(null);

    Uri uri = VintageStore.getImageUri(vintageBackend);

    if (uri != null) {
      com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(uri);
      request.fit();
      request.centerInside();
      request.placeholder(PlaceholderDrawables.getPlaceholder(holder.imageView.getContext()));
      request.into(holder.imageView, null);
    } else {
      // Cancels a pending load so an image requested for an earlier vintage cannot arrive in this
      // reused view.
      com.squareup.picasso.Picasso.get().cancelRequest(holder.imageView);
      holder.imageView.setImageDrawable(PlaceholderDrawables.getPlaceholder(holder.imageView.getContext()));
    }

    holder.nameText.setText(VintageStore.getName(vintageBackend));
    holder.subtitleText.setText(VintageStore.getRegionName(vintageBackend));

    Statistics stats = VintageStore.getStatistics(vintageBackend);

    // Only a positive average shows the stars and the number; "%.1f" uses the default locale, so
    // 3.84 becomes 3.8, or 3,8 where a comma is the decimal separator.
    if (stats.ratingsAverage != null && stats.ratingsAverage > 0f) {
      holder.ratingBar.setVisibility(View.VISIBLE);
      holder.ratingText.setVisibility(View.VISIBLE);
      holder.ratingBar.setRating(stats.ratingsAverage);
      holder.ratingText.setText(String.format("%.1f", stats.ratingsAverage));
    }

    // A BELOW_THRESHOLD status shows the all_vintages text in place of a count, even when
    // ratingsCount is set.
    if (StatisticsStatus.BELOW_THRESHOLD.equals(stats.status)) {
      holder.ratingsCountText.setVisibility(View.VISIBLE);
      holder.ratingsCountText.setText(R.string.all_vintages);
    } else if (stats.ratingsCount != null && stats.ratingsCount > 0) {
      holder.ratingsCountText.setVisibility(View.VISIBLE);
      holder.ratingsCountText.setText(activity.getResources()
              .getQuantityString(R.plurals.ratings_plural, stats.ratingsCount,
                      Integer.toString(stats.ratingsCount)));
    }

    View.OnClickListener numberOfRatingsClickListener =
            new VintageClickListener(this, vintageBackend, holder, p);
    holder.itemView.setOnClickListener(numberOfRatingsClickListener);

    // A missing availability or market price counts as 0, which leaves the price view hidden.
    float price =
            p != null && p.getMarketPrice() != null ? p.getMarketPrice().getAmount() : 0.0f;

    if (price > 0.0f) {
      holder.priceView.setPrice(price, currency);
      holder.priceView.setVisibility(View.VISIBLE);
      holder.priceView.setOnClickListener(v -> VintageStore.openPriceDetails(activity, vintage));
      holder.priceView.invalidate();
    }

    float strikePrice =
            p != null && p.getMarketPrice() != null ? p.getMarketPrice().getDiscounted_from() : 0.0f;

    if (strikePrice > 0.0f) {
      // The strike-through flag is added with OR and never cleared; the view stays invisible on
      // any bind without a positive strikePrice.
      holder.strikePriceText.setPaintFlags(
              holder.strikePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
      holder.strikePriceText.setText(
              TextUtils.avgPriceFormatterWithZeroes(strikePrice, currency, CoreApplication.instance));
      holder.strikePriceText.setVisibility(View.VISIBLE);
      PriceBadgeHelper.showDiscount(p, holder.badge);
    }

    // Runs last so it overrides the branches above: a positive price with no resolved currency
    // still ends with only the no-price text visible.
    if (currency == null) {
      holder.noPriceText.setVisibility(View.VISIBLE);
      holder.priceView.setVisibility(View.INVISIBLE);
      holder.strikePriceText.setVisibility(View.INVISIBLE);
    }
  }
}
