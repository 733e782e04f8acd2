/*
 * Offers up to three reasons why a wine doesn't suit the user and sends the one tapped as a taste
 * signal. onCreate reads the wine id and card UUID from a serialized super card or from plain
 * extras, loads the wine locally, and builds the style, region and price signals for
 * SignalAdapter. Row taps go through DispatchingClickListener. onActivityResult combines a
 * returned price range with pendingHolder's signal. showSignal tracks the signal, enqueues it with
 * SendSignalWorker, records it under the card's UUID in SessionManager2 and finishes with
 * RESULT_OK.
 */
package com.soltator.marketsection.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.marketsection.R;
import com.soltator.workers.SendSignalWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.Analytics;
import app.callbacks.DispatchingClickListener;
import app.market.band.SearchCache;
import app.merchandising.SessionManager2;
import database.DaoProvider;

/**
 * A wine card's "not for me" screen: why the wine doesn't suit (its style, its region, its price).
 * The choice goes to the backend as a negative taste signal, and the screen closes with OK, so the
 * card's signal screen closes too.
 */
public class NegativeSignalActivity extends BaseActivity {
    /**
     * The row whose signal waits for a price range under request code 9002; onActivityResult
     * ignores that result while this is null.
     */
    public SignalAdapter.SignalViewHolder pendingHolder;
    public long wineId;
    public String uuid;
    public String bandType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_negative_signal);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Bundle extras = getIntent().getExtras();
        SearchCache.SuperCard superCard = (SearchCache.SuperCard) extras.getSerializable("super_card_model");
        // A super card takes priority over the plain extras; with neither, wineId falls back to
        // -1.
        wineId = superCard != null ? superCard.vintage.getWine_id() : extras.getLong("wine_id", -1);
        uuid = superCard != null ? superCard.uuid : extras.getString("UUID");
        bandType = extras.getString("BAND_TYPE");
        List<SignalInput> signals = new ArrayList<>();
        Wine wine = DaoProvider.getDaoSession().getWineDao().load(wineId);
        // Style and region reasons are offered only when the wine is stored locally and has that
        // id. Each signal carries the style or region id, not the wine id.
        if (wine != null && wine.getStyle_id() != null) {
            signals.add(new SignalInput(SignalType.Name.UWP_REGIONAL_STYLE_NEG, wine.getStyle_id()));
        }
        if (wine != null && wine.getRegion_id() != null) {
            signals.add(new SignalInput(SignalType.Name.UWP_WINE_REGION_NEG, wine.getRegion_id()));
        }
        // The price reason is added whatever the wine's data, so the list always has at least one
        // row; its object id is the wine id.
        signals.add(new SignalInput(SignalType.Name.UWP_WINE_PRICE, wineId));
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new SignalAdapter(this, signals));
    }

    /** The price range picked for a "too expensive" signal comes back here. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is used only if all four checks hold. A cancelled result, a result for another
        // request, or a result with no remembered row is dropped, and no signal is sent.
        if (requestCode == 9002 && resultCode == RESULT_OK && data != null && pendingHolder != null) {
            Map<String, Object> range = new HashMap<>();
            // Missing price extras read as 0. The new signal keeps the row's type and object id
            // and adds min_price, max_price and currency_code.
            range.put("min_price", data.getFloatExtra("ARG_MIN_PRICE", 0));
            range.put("max_price", data.getFloatExtra("ARG_MAX_PRICE", 0));
            range.put("currency_code", data.getStringExtra("CurrencyCode"));
            showSignal(new SignalInput(pendingHolder.signal.type_name, pendingHolder.signal.object_id, range));
        }
    }

    /** Sends the chosen signal, notes it for the card, and closes with OK. */
    public void showSignal(SignalInput signal) {
        Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", bandType, "Action", "Signal-given", "Signal", signal.type_name);
        SendSignalWorker.enqueue(signal);
        // Recorded in the shared session map under the card's UUID; a screen opened without a UUID
        // records nothing.
        if (uuid != null) SessionManager2.getInstance().givenSignals.put(uuid, signal.type_name);
        setResult(RESULT_OK);
        supportFinishAfterTransition();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes without setting a result, so the opener gets RESULT_CANCELED and no
        // signal is sent.
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The reasons to choose from; a tap is handled by the app's click dispatcher. */
    public static class SignalAdapter extends RecyclerView.Adapter<SignalAdapter.SignalViewHolder> {
        public final NegativeSignalActivity activity;
        public final Activity context;
        public final List<SignalInput> signals;

        public SignalAdapter(NegativeSignalActivity activity, List<SignalInput> signals) {
            this.activity = activity;
            this.context = activity;
            this.signals = signals;
        }

        @Override
        public int getItemCount() {
            return signals.size();
        }

        @Override
        public SignalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SignalViewHolder holder = new SignalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_negative_signal, parent, false));
            // One listener is made per holder. Because holder.signal is set again on every bind,
            // whatever the listener reads from the holder matches the row's current signal.
            holder.itemView.setOnClickListener(new DispatchingClickListener(this, holder, 18));
            return holder;
        }

        @Override
        public void onBindViewHolder(SignalViewHolder holder, int position) {
            holder.signal = signals.get(position);
            int label;
            switch (holder.signal.type_name) {
                case UWP_REGIONAL_STYLE_NEG: label = R.string.not_my_style; break;
                case UWP_WINE_REGION_NEG: label = R.string.not_my_region; break;
                // The list built in onCreate holds only these three types, so the remaining one,
                // UWP_WINE_PRICE, lands here.
                default: label = R.string.too_expensive_for_me;
            }
            holder.text.setText(label);
        }

        public static class SignalViewHolder extends RecyclerView.ViewHolder {
            public final TextView text;
            public SignalInput signal;

            public SignalViewHolder(View view) {
                super(view);
                // The row layout must contain a view with Android's text1 id; otherwise text is
                // null and binding throws.
                text = view.findViewById(android.R.id.text1);
            }
        }
    }
}
