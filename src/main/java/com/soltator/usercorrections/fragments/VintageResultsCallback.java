/*
 * Answers a vintage lookup. If the holder is still active, a successful body is saved through
 * VintageStore, the progress view is hidden and the listener gets the result.
 */
package com.soltator.usercorrections.fragments;

import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.AnimationUtils;

import app.auth.VintageStore;

import submit.SubmitController;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VintageResultsCallback implements Callback<VintageBackend> {

    public final SearchVintageResultsFragment.SearchVintageResultsHolder fragment;
    public final SubmitController.LoadCallback listener;

    public VintageResultsCallback(SearchVintageResultsFragment.SearchVintageResultsHolder fragment, SubmitController.LoadCallback listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<VintageBackend> call, Throwable t) {
        // A finishing holder gets no view or listener calls, so a late reply cannot touch a screen
        // that is being torn down.
        if (fragment.isFinishing()) return;
        AnimationUtils.hideView(fragment.this$0.progressView);
        listener.onResult(false);
    }

    @Override
    public void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
        if (fragment.isFinishing()) return;
        if (response.isSuccessful()) {
            VintageBackend vintage = response.body();
            VintageStore.saveVintage(vintage, false);
        }
        // Reports true for any HTTP response, including unsuccessful ones; only onFailure reports
        // false.
        listener.onResult(true);
        AnimationUtils.hideView(fragment.this$0.progressView);
    }
}
