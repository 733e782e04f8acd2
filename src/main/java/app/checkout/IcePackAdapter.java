/*
 * Binds the ice-pack row of a checkout cart. It looks the cart up by id on every call, shows
 * whether ice packs are free or what they cost, and enables the switch only while the bottle count
 * fits a price tier. createViewHolder inflates the row and wires its listeners, each given this
 * adapter, and bindViewHolder then fills it from the current cart. The tier check sorts the
 * merchant's price list in place.
 */
package app.checkout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.checkout.R;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.IcePacksBackend;
import com.soltator.views.TextUtils;

import java.util.Collections;
import java.util.List;

import app.auth.CartActions.CartActionsListener;
import app.auth.CartComparators;
import app.auth.CartValidator;

public class IcePackAdapter {

    /**
     * Not final: binding reads whichever cart this id points to at that moment.
     */
    public long cartId;
    public final CartActionsListener callbacks;
    public final Context context;

    public IcePackAdapter(Context context, long cartId, CartActionsListener callbacks) {
        this.cartId = cartId;
        this.context = context;
        this.callbacks = callbacks;
    }

    /**
     * Rows for carts that don't support ice packs are left exactly as they were.
     */
    public void bindViewHolder(IcePackViewHolder holder) {
        CartBackend cart = CartValidator.getCart(this.cartId);
        if (cart.supportsIcePack()) {
            // Clears text left from an earlier bind; a PAID cart with no positive amount keeps it
            // empty.
            holder.priceText.setText("");
            if (IcePacksBackend.Support.FREE.equals(cart.getIcePackSupportValue())) {
                holder.priceText.setText(R.string.free);
                holder.priceText.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.cash_bold));
            } else if (IcePacksBackend.Support.PAID.equals(cart.getIcePackSupportValue())) {
                // A null or zero amount shows no price; an amount of 2.5 becomes "+" followed by
                // the formatted price in the cart's currency and the app locale.
                if (cart.ice_pack_option_amount != null && cart.ice_pack_option_amount.doubleValue() > 0) {
                    holder.priceText.setText(android.support.v4.media.QueryTextHelper.builder("+").append(TextUtils.avgPriceFormatterWithZeroes(cart.ice_pack_option_amount.doubleValue(),
                            cart.currency, CoreApplication.locale)).toString());
                    holder.priceText.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.smoke));
                }

                // Only paid ice packs are limited. Over the limit, the info icon is hidden and the
                // switch is disabled so the option can't be toggled; free ice packs leave these
                // views untouched here.
                if (exceedsIcePackLimit()) {
                    holder.infoIcon.setVisibility(View.GONE);
                    holder.switchView.setEnabled(false);
                } else {
                    holder.infoIcon.setVisibility(View.VISIBLE);
                    holder.switchView.setEnabled(true);
                }
            }

            // Reflects the cart's stored choice for every supported cart, free or paid.
            holder.switchView.setChecked(cart.ice_pack);
        }
    }

    /**
     * Free ice packs are never limited. Otherwise the first tier in comparator order whose
     * bottles_ceiling is at least the bottle count decides. With ceilings 6 and 12, 8 bottles
     * match the 12 tier and return false, while 15 bottles match none and return true. A missing
     * merchant, shipping options or price list also returns true.
     */
    public final boolean exceedsIcePackLimit() {
        CartBackend cart = CartValidator.getCart(this.cartId);
        if (IcePacksBackend.Support.FREE.equals(cart.getIcePackSupportValue())) {
            return false;
        }
        int bottleCount = cart.total_bottle_count;

        IcePacksBackend.Price price = null;

        if (cart.merchant != null && cart.merchant.shipping_options != null && cart.merchant.shipping_options.ice_packs != null
                && cart.merchant.shipping_options.ice_packs.prices != null) {
            List<IcePacksBackend.Price> priceList = cart.merchant.shipping_options.ice_packs.prices;
            // Sorts the cart's own list in place, so the new order is what every later reader
            // sees.
            Collections.sort(priceList, CartComparators.ICE_PACK_PRICES);

            // first price tier whose ceiling covers the bottle count
            for (IcePacksBackend.Price p : priceList) {
                if (bottleCount <= p.bottles_ceiling) {
                    price = p;
                    break;
                }
            }
        }

        return (price == null || price.bottles_ceiling < bottleCount);
    }

    /**
     * viewType goes straight to the inflate helper. Listeners are attached once here, not on each
     * bind.
     */
    public IcePackViewHolder createViewHolder(ViewGroup parent, int viewType) {
        IcePackViewHolder icePackViewHolder = new IcePackViewHolder(android.support.v4.media.InflateHelper.inflate(parent, viewType, parent, false));
        attachListeners(icePackViewHolder);
        return icePackViewHolder;
    }

    public void attachListeners(IcePackViewHolder icePackViewHolder) {
        icePackViewHolder.itemView.setOnClickListener(new com.stripe.android.view.a_2(this, icePackViewHolder, 19));
        icePackViewHolder.switchView.setOnCheckedChangeListener(new com.stripe.android.paymentsheet.paymentdatacollection.IcePackCheckedListener(this, 2));
        icePackViewHolder.infoIcon.setOnClickListener(new com.stripe.android.paymentsheet.ui.b_2(this, 23));
    }

    /**
     * Caches the three row views found by id, so binding does no lookups.
     */
    public static class IcePackViewHolder extends RecyclerView.ViewHolder {
        public final ImageView infoIcon;
        public final TextView priceText;
        public final SwitchCompat switchView;

        public IcePackViewHolder(View view) {
            super(view);

            infoIcon = (ImageView) view.findViewById(R.id.ice_pack_info);
            priceText = (TextView) view.findViewById(R.id.ice_pack_price);
            switchView = (SwitchCompat) view.findViewById(R.id.ice_pack_switch);
        }
    }
}
