package com.soltator.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;

import com.soltator.models.ExploreResultsSortData;
import com.soltator.views.PaginatedRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import app.auth.VintageStore;
import app.callbacks.ToolbarOffsetListener;
import app.dispatch2.RunnableDispatcher;
import app.dispatch2.SwitchRunnable;
import app.network.ApiClient;
import explore.ExploreSearchController;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import results.ResultsView;
import search.QueryWatcher;
import soltator.web.app.R;
import y5.m_2;

/**
 * The wines that explore finds for the wine styles of the extra wine_style_ids (all wines without
 * one), in the order that the sort bar (app.history.ExploreResultsFragment) picks: how many, then each wine with its
 * year, which opens the wine's page; the search box keeps the wines whose
 * name holds what is typed (y5.m_2 kind 7). The titles over the header fade into the toolbar as it collapses.
 */
public class ExploreResultsActivity extends BaseShoppingCartIconFragmentActivity implements ResultsView {
    public Toolbar toolbar;
    public TextView titleView;
    public TextView subtitleView;
    public boolean isAtTop = true;
    public final List<MatchBackend> matches = new ArrayList<>();
    /** How many wines explore found in all; the pages stop once matches holds them. */
    public int recordsMatched;
    /** What the search box holds; the list shows only the wines whose name has it (all when null). */
    public String searchQuery;
    public ResultsAdapter resultsAdapter;
    /** The sort order that the sort bar (app.history.ExploreResultsFragment) picked; rating until it picks one. */
    public Supplier<ExploreResultsSortData> sortChoice = () -> ExploreResultsSortData.RATING;

    /** Each shown wine with its year; while showFooter holds, a loading row closes the list. */
    public class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public boolean showFooter;

        @Override
        public int getItemViewType(int position) {
            return position < shownMatches().size() ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = viewType == 1 ? new ProgressBar(parent.getContext()) : new TextView(parent.getContext());
            row.setPadding(48, 24, 48, 24);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == 0) {
                VintageStore.showMatch((TextView) holder.itemView, ExploreResultsActivity.this, shownMatches().get(position));
            }
        }

        @Override
        public int getItemCount() {
            return shownMatches().size() + (showFooter ? 1 : 0);
        }
    }

    public List<MatchBackend> shownMatches() {
        List<MatchBackend> shown = new ArrayList<>();
        for (MatchBackend match : matches) {
            String name = match.vintage.wine != null ? match.vintage.wine.name : "";
            if (searchQuery == null || (name != null && name.toLowerCase().contains(searchQuery.toLowerCase()))) {
                shown.add(match);
            }
        }
        return shown;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.explore_results_activity);
        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);
        ((AppBarLayout) findViewById(R.id.app_bar)).addOnOffsetChangedListener(new ToolbarOffsetListener(this, 0));
        PaginatedRecyclerView list = findViewById(R.id.recycler_view);
        list.setAdapter(resultsAdapter = new ResultsAdapter());
        // At the list's end the next page loads, under the loading row, until explore has no more.
        list.addOnLoadMoreListener(() -> {
            if (matches.size() < recordsMatched) loadResults(true);
        });
        ((EditText) findViewById(R.id.explore_search)).addTextChangedListener(new QueryWatcher(new m_2(new ExploreSearchController(this), 7)));
        loadResults(false);
    }

    @SuppressWarnings("unchecked")
    private List<Long> ids(String extra) {
        return (List<Long>) getIntent().getSerializableExtra(extra);
    }

    /**
     * Asks explore for the wines of the extra wine_style_ids (grape_ids, country_codes, region_ids, wine_types,
     * price_range_minimum and _maximum, average_rating else minimum_rating, wine_years), of the merchant "merchant_id"
     * when one is given, in the sort order chosen (sortChoice); more adds the next page, else the list starts over.
     */
    @SuppressWarnings("unchecked")
    public void loadResults(boolean more) {
        List<Long> styles = (List<Long>) getIntent().getSerializableExtra("wine_style_ids");
        List<Long> merchants = getIntent().hasExtra("merchant_id") ? Collections.singletonList(getIntent().getLongExtra("merchant_id", 0)) : null;
        ExploreResultsSortData sort = sortChoice.get();
        // Wine types go by their place in WineType, the years from the first to the last.
        List<Long> types = null;
        if (getIntent().hasExtra("wine_types")) {
            types = new ArrayList<>();
            for (WineType type : (List<WineType>) getIntent().getSerializableExtra("wine_types")) types.add((long) type.ordinal());
        }
        List<Integer> years = (List<Integer>) getIntent().getSerializableExtra("wine_years");
        Integer yearFrom = years == null || years.isEmpty() ? null : Collections.min(years), yearTo = years == null || years.isEmpty() ? null : Collections.max(years);
        if (!more) {
            matches.clear();
            resultsAdapter.notifyDataSetChanged();
        } else {
            new RunnableDispatcher(this, 3).run();
        }
        // The explorer's filters send an average rating, the searches a minimum one: either is explore's min_rating.
        Float minRating = (Float) getIntent().getSerializableExtra(getIntent().hasExtra("average_rating") ? "average_rating" : "minimum_rating");
        ApiClient.getInstance().getRestInterface().explore(matches.size(), 50, styles, types, null, ids("grape_ids"), (List<String>) getIntent().getSerializableExtra("country_codes"), ids("region_ids"), merchants, null, null, null, null,
                (Float) getIntent().getSerializableExtra("price_range_minimum"), (Float) getIntent().getSerializableExtra("price_range_maximum"),
                ApiClient.getCurrencyCode(), null, minRating, null, sort.orderBy, sort.order, yearFrom, yearTo, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, false, null).enqueue(new Callback<ExploreResult>() {
            @Override
            public void onResponse(Call<ExploreResult> call, Response<ExploreResult> response) {
                resultsAdapter.showFooter = false;
                if (!response.isSuccessful() || response.body() == null) {
                    subtitleView.setText(R.string.oops_error);
                    resultsAdapter.notifyDataSetChanged();
                    return;
                }
                ExploreResult result = response.body();
                subtitleView.setText(getResources().getQuantityString(R.plurals.wines_found, result.records_matched, result.records_matched));
                toolbar.setSubtitle(subtitleView.getText());
                recordsMatched = result.records_matched;
                // The matches are stored, in one transaction, with their prices before they show: a row opens the wine's page, which reads them.
                new Thread(() -> {
                    VintageStore.saveMatches(result);
                    runOnUiThread(() -> {
                        matches.addAll(result.matches);
                        new SwitchRunnable(ExploreResultsActivity.this, 3).run();
                    });
                }).start();
            }

            @Override
            public void onFailure(Call<ExploreResult> call, Throwable t) {
                resultsAdapter.showFooter = false;
                resultsAdapter.notifyDataSetChanged();
                subtitleView.setText(R.string.no_connection);
            }
        });
    }
}
