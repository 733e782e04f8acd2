/*
 * Binds each entry of items to a row inflated from mixed_case_cost_item, filling the quantity,
 * name and price views. The holder looks these views up once. Items cannot change after creation,
 * but the list is filled from outside and, as with any RecyclerView adapter, must be followed by a
 * notify.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.views.TextUtils;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import soltator.web.app.R;

/** The wines of a mixed case, a row each: how many bottles, the wine and its price. */
public class MixedCaseAdapter extends RecyclerView.Adapter<MixedCaseAdapter.ItemHolder> {
    public final List<Item> items = new ArrayList<>();

    /**
     * One row's data: the bottle count, the wine name, and the price as an amount in a currency.
     */
    public static class Item {
        public final String name;
        public final int quantity;
        public final float amount;
        public final Currency currency;

        public Item(String name, int quantity, float amount, Currency currency) {
            this.name = name;
            this.quantity = quantity;
            this.amount = amount;
            this.currency = currency;
        }
    }

    /**
     * Caches the three TextViews so that binding skips findViewById.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView quantity;
        public final TextView name;
        public final TextView price;

        public ItemHolder(View itemView) {
            super(itemView);
            quantity = itemView.findViewById(R.id.quantity);
            name = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.price);
        }
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mixed_case_cost_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        Item item = items.get(position);
        // String.valueOf keeps setText from reading the int as a string resource id.
        holder.quantity.setText(String.valueOf(item.quantity));
        holder.name.setText(item.name);
        // The price is formatted with the app-wide CoreApplication.locale rather than the locale
        // of the view's context.
        holder.price.setText(TextUtils.avgPriceFormatter(item.amount, item.currency, CoreApplication.locale));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
