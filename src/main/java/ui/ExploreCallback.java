package ui;

import app.dispatch.EffectRunnable;
import app.ui2.ExploreUpdater;

import com.soltator.marketsection.activities.PageDetailBaseActivity;
import com.soltator.restmanager.vivinomodels.ExploreResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Hands the wines that the explore search found for a detail page's object to the page (EffectRunnable kind 10, off the UI thread). */
public class ExploreCallback implements Callback<ExploreResult> {
    public final PageDetailBaseActivity activity;

    public ExploreCallback(PageDetailBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ExploreResult> call, Response<ExploreResult> response) {
        if (!response.isSuccessful() || response.body() == null || response.body().matches == null) return;
        new Thread(new EffectRunnable(new ExploreUpdater(activity), response.body(), 10)).start();
    }

    @Override
    public void onFailure(Call<ExploreResult> call, Throwable t) {
    }
}
