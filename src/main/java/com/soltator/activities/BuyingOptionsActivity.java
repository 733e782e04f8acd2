/*
 * Fills the screen from two requests that onCreate starts independently. The header's wine comes
 * from the local store or, failing that, from a vintage details request answered by a
 * VintageFetchCallback holding this activity. Merchant checkout prices for the saved country and
 * state fill the adapter's rows. Either may finish first. selectOption opens the quantity picker
 * for a chosen merchant.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;
import com.soltator.marketsection.R;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.retrofit.TopListInclude;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.auth.VintageStore;
import app.callbacks.VintageClickListener;
import app.callbacks.VintageFetchCallback;
import app.network.ApiClient;
import database.DaoProvider;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A wine's buying options (opened with "VINTAGE_ID"): the wine (fetched when it isn't stored), then each merchant that sells it at checkout. */
public class BuyingOptionsActivity extends BaseActivity {
    public static final Random RANDOM = new Random();
    public final SoltatorGoRestInterface apiService = ApiClient.getInstance().getService();
    /**
     * Made when the field is initialised, before onCreate, so the list view can be given it as
     * soon as it is found.
     */
    public final BuyingOptionsAdapter adapter = new BuyingOptionsAdapter(this);
    public ImageView vintageImage;
    public TextView vintageName;
    public RecyclerView recyclerView;
    public Vintage vintage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buying_options);
        vintageImage = findViewById(R.id.vintage_image);
        vintageName = findViewById(R.id.vintage_name);
        recyclerView = findViewById(R.id.buying_options_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // A missing extra gives 0, which is looked up and requested like any other id.
        long vintageId = getIntent().getLongExtra("VINTAGE_ID", 0L);
        Vintage stored = DaoProvider.getVintageDao().load(vintageId);
        // Both settings may be null; both go to the price request, and only the state goes to the
        // details request.
        String country = preferences.getString("pref_key_country", null), state = preferences.getString("pref_key_state", null);
        if (stored != null) {
            onVintageLoaded(stored);
        } else {
            apiService.getVintageDetails(String.valueOf(vintageId), true, TopListInclude.reference, true, null, null, state).enqueue(new VintageFetchCallback(this));
        }
        // Sent whether or not the wine was stored, so merchant rows can appear before the header
        // does.
        apiService.getMerchantCheckoutPricesAndAvailability(vintageId, country, state).enqueue(new Callback<MerchantCheckoutPricesAndAvailability>() {
            @Override
            public void onResponse(Call<MerchantCheckoutPricesAndAvailability> call, Response<MerchantCheckoutPricesAndAvailability> response) {
                // An unsuccessful response, or one without merchants, leaves the list empty with
                // no message; only onFailure shows a toast.
                if (response.isSuccessful() && response.body().merchants_with_prices != null) {
                    for (MerchantWithCheckoutPrices option : response.body().merchants_with_prices) {
                        // Rows are appended to whatever the adapter already holds.
                        adapter.items.add(new BuyingOptionItem(option));
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<MerchantCheckoutPricesAndAvailability> call, Throwable error) {
                Toast.makeText(BuyingOptionsActivity.this, R.string.something_went_wrong_please_try_again_later, Toast.LENGTH_LONG).show();
            }
        });
    }

    /** Heads the screen with the wine's name and label. */
    public void onVintageLoaded(Vintage vintage) {
        this.vintage = vintage;
        // Without a local wine, the name view keeps its text from the layout.
        if (vintage.getLocal_wine() != null) {
            vintageName.setText(vintage.getLocal_wine().getName());
        }
        // A tap on the picture adds the wine to the user's collection.
        vintageImage.setOnClickListener(new VintageClickListener(this, vintage, true));
        if (VintageStore.getWineLabelUri(vintage) != null) {
            // Picasso loads the label in the background and sets it on the view when it arrives.
            Picasso.get().load(VintageStore.getWineLabelUri(vintage)).into(vintageImage);
        }
    }

    /** The merchant chosen; the quantity picker opens at its first offer. */
    public static void selectOption(BuyingOptionsActivity activity, MerchantWithCheckoutPrices option) {
        // The id comes from the intent, not from the loaded vintage, so this works before the
        // header has loaded; the same id is sent as both vintage_id and requested_vintage_id.
        long vintageId = activity.getIntent().getLongExtra("VINTAGE_ID", 0L);
        android.content.Intent intent = new android.content.Intent(activity, QuantityPickerBottomSheetActivity.class)
                .putExtra("vintage_id", vintageId).putExtra("requested_vintage_id", vintageId)
                .putExtra("merchant", option.merchant.getId());
        // With no prices, the picker opens without a checkout_price extra.
        if (option.prices != null && !option.prices.isEmpty()) {
            intent.putExtra("checkout_price", option.prices.get(0));
        }
        activity.startActivity(intent);
    }

    /** A merchant that sells the wine, a row of the list. */
    public static class BuyingOptionItem {
        public final MerchantWithCheckoutPrices option;

        public BuyingOptionItem(MerchantWithCheckoutPrices option) {
            this.option = option;
        }
    }

    public static class BuyingOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final BuyingOptionsActivity activity;
        public final List<BuyingOptionItem> items = new ArrayList<>();
        /** The merchant chosen, whose row shows as selected. */
        public MerchantWithCheckoutPrices selected;

        public BuyingOptionsAdapter(BuyingOptionsActivity activity) {
            this.activity = activity;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_history_merchant_item, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.merchant_name)).setText(items.get(position).option.merchant.getName());
            // A new listener on each bind carries this row's item, so a recycled view never keeps
            // an earlier row's item.
            holder.itemView.setOnClickListener(new app.callbacks.ActionClickListener(this, items.get(position), 1));
            // The check compares references, so a row is highlighted only when its option is the
            // same object held in selected. Both branches set the colour so that a recycled row
            // drops an old highlight. After selected changes, rows must be bound again for the
            // highlight to move.
            holder.itemView.setBackgroundColor(items.get(position).option == selected
                    ? androidx.core.content.ContextCompat.getColor(activity, soltator.web.app.R.color.golden_backdrop) : android.graphics.Color.TRANSPARENT);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
