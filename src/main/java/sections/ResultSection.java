package sections;

import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;
import com.soltator.restmanager.vivinomodels.PriceRange;

import java.util.Collections;

import adapters.WineExplorerAdapter;
import app.auth.VintageStore;
import app.network.ApiClient;
import explorer.PriceRangeProvider;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The explorer's result section under the tabs: the wines that explore finds for the selected tab's wine type in the
 * market's price range (any price while it is not known): one block, the list's item 1, over which the explorer pins
 * the tabs while it scrolls; a row a wine, which opens the wine's page.
 */
public class ResultSection extends Section {
    public final WineExplorerAdapter adapter;
    /** The latest request: only its wines show, so an earlier tab's never replace the selected one's. */
    public Call<ExploreResult> call;

    public ResultSection(WineExplorerAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    @Override public int getItemCount() {
        return items.isEmpty() ? 0 : 1;
    }

    @Override public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        LinearLayout rows = new LinearLayout(parent.getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        return new RecyclerView.ViewHolder(rows) {};
    }

    @Override public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout rows = (LinearLayout) holder.itemView;
        rows.removeAllViews();
        for (Object match : items) {
            TextView row = new TextView(rows.getContext());
            row.setPadding(48, 24, 48, 24);
            VintageStore.showMatch(row, (FragmentActivity) adapter.context, (MatchBackend) match);
            rows.addView(row);
        }
    }

    /** Asks explore again in the user's market; its wines are stored before they replace the rows. */
    @Override public void refresh() {
        FilterTabs.FilterTabsController tabs = adapter.filterTabs.controller;
        long type = adapter.filterTabs.tabs.get(tabs == null ? 0 : tabs.selectedTab).ordinal();
        PriceRange range = PriceRangeProvider.getPriceRange();
        Float minimum = range == null ? null : (float) range.price_range.minimum, maximum = range == null ? null : (float) range.price_range.maximum;
        SharedPreferences preferences = CoreApplication.instance.getPreferences();
        call = ApiClient.getInstance().getRestInterface().explore(0, 50, null, Collections.singletonList(type), null, null, null, null, null, null, null, null, null,
                minimum, maximum, ApiClient.getCurrencyCode(), preferences.getString("pref_key_state", null), null, null, null, null, null, null, null, null, null, null,
                preferences.getString("pref_key_country", null), null, null, null, null, null, null, null, null, false, null, null, null, false, null);
        call.enqueue(new Callback<ExploreResult>() {
            @Override public void onResponse(Call<ExploreResult> call, Response<ExploreResult> response) {
                if (!response.isSuccessful() || response.body() == null) return;
                new Thread(() -> {
                    VintageStore.saveMatches(response.body());
                    ((FragmentActivity) adapter.context).runOnUiThread(() -> {
                        if (call != ResultSection.this.call) return;
                        items.clear();
                        items.addAll(response.body().matches);
                        ResultSection.super.refresh();
                    });
                }).start();
            }

            @Override public void onFailure(Call<ExploreResult> call, Throwable t) {
                if (call != ResultSection.this.call) return;
                items.clear();
                ResultSection.super.refresh();
            }
        });
    }
}
