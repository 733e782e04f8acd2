/*
 * Lists the stored top lists at once, then asks the backend for the top lists of the user's
 * country. A successful reply is stored through TopListSync, and the list is rebuilt from storage.
 * recyclerView is cleared when the view goes, so a reply that comes later is dropped.
 */
package com.soltator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.TopListBackend;

import java.util.List;

import app.network.ApiClient;
import app.profile.TopListsAdapter;
import database.DaoProvider;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import soltator.web.app.R;
import sync.TopListSync;

/**
 * The home pager's first page where the market has no merchandizing: the stored top lists. It asks
 * the backend for the top lists of the user's country, stores them and lists the stored ones again.
 */
public class TopListsFragment extends Fragment {
    /**
     * Null once the view is destroyed; the network callback checks it before touching storage or
     * the list.
     */
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.top_lists_fragment, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        // Shows what is already stored before the request returns, so the page has content while
        // it waits.
        showStoredTopLists();
        ApiClient.getInstance().getService().getTopLists(ApiClient.getCountryCode()).enqueue(new Callback<List<TopListBackend>>() {
            @Override
            public void onResponse(Call<List<TopListBackend>> call, Response<List<TopListBackend>> response) {
                // A reply after onDestroyView finds recyclerView null and is dropped, storing
                // included, so showStoredTopLists never runs on a view that is gone.
                if (response.isSuccessful() && response.body() != null && recyclerView != null) {
                    TopListSync.store(response.body());
                    showStoredTopLists();
                }
            }

            // A failed request leaves the stored lists on screen.
            @Override
            public void onFailure(Call<List<TopListBackend>> call, Throwable error) {
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recyclerView = null;
    }

    private void showStoredTopLists() {
        // Each call builds a new adapter over all stored top lists and does not update the old
        // one.
        recyclerView.setAdapter(new TopListsAdapter(getActivity(), DaoProvider.getTopListDao().loadAll()));
    }
}
