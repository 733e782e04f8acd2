package com.soltator.marketsection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import app.adapters.AdapterContext;
import app.market.band.CellarBandSection;
import app.market.band.EditorialArticleBand;
import app.market.band.ExploreSomethingNewBand;
import app.market.band.FavoriteRegionalStyleSuperCard;
import app.market.band.MlRecommendationSuperCard;

/** The home pager's market page: the market's bands and super cards, each shown once its items load. */
public class MerchandizingFragment extends Fragment {
    public final AdapterContext adapter = new AdapterContext();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setId(R.id.market_list);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        adapter.load(new FavoriteRegionalStyleSuperCard(adapter, requireActivity()));
        adapter.load(new MlRecommendationSuperCard(adapter, requireActivity()));
        adapter.load(new CellarBandSection(adapter, requireActivity()));
        adapter.load(new ExploreSomethingNewBand(adapter, requireActivity(), Analytics.AnalyticsEvent.MARKET_ACTION_BAND));
        adapter.load(new EditorialArticleBand(adapter, requireActivity()));
        return list;
    }
}
