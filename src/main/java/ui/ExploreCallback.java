package ui;

import com.soltator.marketsection.activities.PageDetailBaseActivity;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Shows the wines that the explore search found for a detail page's object. */
public class ExploreCallback implements Callback<ExploreResult> {
    public final PageDetailBaseActivity activity;

    public ExploreCallback(PageDetailBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ExploreResult> call, Response<ExploreResult> response) {
        if (!response.isSuccessful() || response.body() == null || response.body().matches == null) return;
        List<String> wines = new ArrayList<>();
        for (MatchBackend match : response.body().matches) {
            if (match.vintage != null && match.vintage.wine != null) wines.add(match.vintage.wine.name);
        }
        activity.wineDelegate.setItems(wines);
    }

    @Override
    public void onFailure(Call<ExploreResult> call, Throwable t) {
    }
}
