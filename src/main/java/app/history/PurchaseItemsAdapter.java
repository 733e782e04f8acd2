/*
 * Lists the items of a past purchase, one row per PurchaseItem, reusing the cart row layout held
 * by CartActions.PurchaseDetail. Each bind first resets every control of the recycled row to an
 * empty or hidden state. It then fills in the thumbnail, winery and wine name with vintage year,
 * bottle count, bottle volume and price. A tap on a row with a vintage goes to
 * RateWineClickListener. A buy-again button appears only once priceAvailabilities has been set and
 * reports a positive market price for the item's vintage.
 */
package app.history;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Volume;
import com.soltator.jsonModels.PurchaseItem;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;
import java.util.Map;

import app.auth.CartActions;
import app.auth.PriceAvailabilityHelper;
import app.auth.ViewHelper;
import app.merchandising.BottleHelper;
import database.DaoProvider;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import sections.BandSection;

public class PurchaseItemsAdapter extends BandSection {
    public final FragmentActivity activity;
    public final List<PurchaseItem> items;
    public final MerchantBackend merchant;
    /**
     * Not final and null until a caller assigns it; while null, no row shows the buy-again button.
     * It is looked up by vintage id.
     */
    public Map<Long, PriceAvailabilityBackend> priceAvailabilities;
    public final Currency currency;
    public final String sourceName;
    /**
     * When true each row shows the item's total_amount; when false it shows unit_price multiplied
     * by unit_count.
     */
    public final boolean useTotalAmount;

    public PurchaseItemsAdapter(HostFragment fragment, FragmentActivity activity, List<PurchaseItem> items, MerchantBackend merchant, Currency currency, String sourceName, boolean useTotalAmount) {
        super(fragment);
        this.activity = activity;
        this.items = items;
        this.merchant = merchant;
        this.currency = currency;
        this.sourceName = sourceName;
        this.useTotalAmount = useTotalAmount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        CartActions.PurchaseDetail holder = (CartActions.PurchaseDetail) viewHolder;
        // Holders are reused for other positions, so every field the code below may set is cleared
        // first; otherwise a row could keep a previous item's price or buttons.
        holder.thumbnail.setImageResource(R.drawable.thumbnail_placeholder);
        holder.imageOverlay.setVisibility(View.GONE);
        holder.imageBadge.setVisibility(View.GONE);
        holder.wineryName.setText("");
        holder.wineName.setText("");
        holder.quantity.setVisibility(View.VISIBLE);
        holder.quantityLabel.setVisibility(View.VISIBLE);
        holder.quantity.setText("");
        holder.volume.setText("");
        holder.priceInfo.setVisibility(View.GONE);
        holder.discount.setVisibility(View.GONE);
        holder.removeButton.setVisibility(View.GONE);
        holder.editButton.setVisibility(View.GONE);
        holder.actions.setVisibility(View.GONE);
        holder.statusLabel.setVisibility(View.GONE);
        holder.buyAgainButton.setVisibility(View.GONE);
        holder.price.setText("");
        PurchaseItem item = items.get(position);
        if (item.vintage != null) {
            // A listener is set only for items with a vintage, and clearing it otherwise stops a
            // recycled row from keeping the previous item's click.
            holder.itemContainer.setOnClickListener(new RateWineClickListener(this, item, holder));
        } else {
            holder.itemContainer.setOnClickListener(null);
        }
        Uri url = BottleHelper.thumbnailUriOf(item);
        if (url != null) {
            RequestCreator request = Picasso.get().load(url);
            request.placeholder(R.drawable.thumbnail_placeholder);
            request.error(R.drawable.thumbnail_placeholder);
            request.fit();
            request.noFade();

            request.centerCrop();
            request.transform(ViewHelper.defaultTransformation);

            request.into(holder.thumbnail, null);
        } else {
            // With no thumbnail URL, any pending Picasso load into this reused ImageView is
            // cancelled, so the placeholder set above stays.
            Picasso.get().cancelRequest(holder.thumbnail);
        }
        if (item.vintage != null && item.vintage.wine != null) {
            if (item.vintage.wine.winery != null) {
                holder.wineryName.setText(item.vintage.wine.winery.getName());
            }
            holder.wineName.setText(item.vintage.wine.getName());
            String vintageYear = item.vintage.getYear();
            if (!TextUtils.isEmpty(vintageYear)) {
                // The year follows the name after a space, for example "Reserva 2015".
                holder.wineName.append(" " + vintageYear);
            }
        }
        holder.quantity.setText(Integer.toString(item.bottleCount));
        if (item.price_listing != null && item.price_listing.getPrice() != null) {
            // The bottle type id of the listing's price is looked up in the local volume table; if
            // no row matches, the volume text stays blank.
            Volume vol = DaoProvider.getVolumeDao().load(item.price_listing.getPrice().getBottle_type_id());
            if (vol != null)
                holder.volume.setText(vol.getName());
        }
        // A price is shown only with a currency and the amount the chosen mode needs; otherwise
        // the price text stays empty.
        if (currency != null && ((useTotalAmount && item.total_amount != null) || (!useTotalAmount && item.unit_price != null))) {
            // For example, unit_price 12.50 with unit_count 3 gives 37.5, which is then formatted
            // with the currency and the application locale.
            double price = useTotalAmount ? item.total_amount.doubleValue() : item.unit_price.multiply(BigDecimal.valueOf(item.unit_count)).doubleValue();
            String priceString = com.soltator.views.TextUtils.avgPriceFormatterWithZeroes(price, currency, CoreApplication.locale);
            holder.price.setText(priceString);

        }
        // All five checks must pass: a price map, a vintage, an entry for that vintage id, a wine
        // with an id above zero and a market price above zero.
        if (priceAvailabilities != null && item.vintage != null && priceAvailabilities.get(item.vintage.getId()) != null && item.vintage.wine != null && item.vintage.wine.getId() > 0 && PriceAvailabilityHelper.getMarketPriceAmount(priceAvailabilities.get(item.vintage.getId())) > 0) {
            // INVISIBLE hides the other actions but keeps their space in the layout, unlike the
            // GONE used in the reset above.
            holder.actions.setVisibility(View.INVISIBLE);
            holder.buyAgainButton.setVisibility(View.VISIBLE);
            holder.buyAgainButton.setOnClickListener(new BuyAgainClickListener(this, item));
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item_binder, parent, false);
        return new CartActions.PurchaseDetail(view);
    }
}
