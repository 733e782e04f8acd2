package com.soltator.marketsection;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.marketsection.fragments.OnboardingMessagesFragment;

import analytics.Analytics;
import app.adapters.AdapterContext;
import app.market.band.CellarBandSection;
import app.market.band.EditorialArticleBand;
import app.market.band.ExploreSomethingNewBand;
import app.market.band.FavoriteRegionalStyleSuperCard;
import app.market.band.MlRecommendationSuperCard;
import app.merchandising.SessionManager2;
import markethelpers.MarketSession;

/**
 * The home pager's market page: the market's bands and super cards, each shown once its items load,
 * under the market onboarding until the user has opened its questionnaire or asked to be reminded later.
 */
public class MerchandizingFragment extends Fragment {
    public final AdapterContext adapter = new AdapterContext();
    public View onboarding;
    /** Hides the onboarding once its "remind me later" stores the time it stays hidden until. */
    public final SharedPreferences.OnSharedPreferenceChangeListener onboardingHider = (prefs, key) -> hideOnboardingWhenDone();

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
        if (!showsOnboarding()) {
            return list;
        }
        // The onboarding's pages find it by this container, in a fragment of the activity.
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        onboarding = new FrameLayout(inflater.getContext());
        onboarding.setId(R.id.onboarding_messages_fragment_container_view);
        page.addView(onboarding, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        page.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        getChildFragmentManager().beginTransaction().replace(R.id.onboarding_messages_fragment_container_view, new OnboardingMessagesFragment()).commit();
        CoreApplication.instance.getPreferences().registerOnSharedPreferenceChangeListener(onboardingHider);
        return page;
    }

    /** The onboarding shows until its questionnaire was opened this session, and not while "remind me later" holds it back. */
    public static boolean showsOnboarding() {
        SharedPreferences prefs = CoreApplication.instance.getPreferences();
        boolean remindLater = prefs.getBoolean("hide onboarding campaign", false)
                && prefs.getLong("hide onboarding campaign until", 0) > System.currentTimeMillis();
        return SessionManager2.getInstance().onboardingEnabled && !MarketSession.getInstance().onboardingHidden && !remindLater;
    }

    public void hideOnboardingWhenDone() {
        if (onboarding != null && onboarding.getVisibility() == View.VISIBLE && !showsOnboarding()) {
            onboarding.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hideOnboardingWhenDone();
    }

    @Override
    public void onDestroyView() {
        CoreApplication.instance.getPreferences().unregisterOnSharedPreferenceChangeListener(onboardingHider);
        super.onDestroyView();
    }
}
