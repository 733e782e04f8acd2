package com.soltator.marketsection.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.FlagPreferences;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.soltator.CoreApplication;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.TasteProfileQuestionnaireActivity;

import app.merchandising.FeatureFlags;
import markethelpers.MarketSession;

import adapters.OnboardingMessagesAdapter;

import java.util.Calendar;

import app.auth.CartValidator;
import app.auth.RemoteConfigManager2;

import app.soldanor.OnboardingCallback;
import app.soldanor.OnboardingDismissTask;

import analytics.Analytics;

import app.di.EventPublisher;

import events.CartUpdatedEvent;


/**
 * Hosts the onboarding pages in a ViewPager2 and acts as their action listener. next either
 * advances one page or, on the last page, tracks the action, opens the taste profile questionnaire
 * and posts a dismiss task one second later. onSkip tracks a skip and stores flags that hide the
 * campaign for fifteen days. onCreateView picks the variant and builds the adapter. In the branch
 * where the variant doesn't match 1, it also records a cart flag once and subscribes to a remote
 * merchant count, and onDestroyView removes that subscription.
 */
public class OnboardingMessagesFragment extends Fragment implements OnboardingMessageFragment.OnboardingActionListener {

    public static final int INITIAL_PAGE = 0;

    public ViewPager2 pager;
    public OnboardingMessagesAdapter adapter;
    /**
     * Set in onCreateView. next, onSkip and the page callback read it to decide which analytics
     * properties to send.
     */
    public int variant;

    /**
     * The path and the callback are kept together so that onDestroyView removes the same listener
     * from the same reference it was added to.
     */
    private String merchantStatsPath;
    private OnboardingCallback merchantStatsCallback;

    @Override
    public void next() {
        // Does nothing before onCreateView has given the pager its adapter.
        if (pager.getAdapter() == null) return;

        final Analytics.AnalyticsEvent trackingName = Analytics.AnalyticsEvent.MARKET_ONBOARDING_ACTION;

        // The last page is the one whose index is itemCount - 1. With 3 pages that is index 2,
        // because 3 - 1 == 2.
        if (pager.getAdapter().getItemCount() - 1 == pager.getCurrentItem()) {
            // last page
            if (flags.FeatureFlags.matches(1, variant)) {
                Analytics.getInstance().track(trackingName, "Type", "Short USP", "Action", "CTA");
            } else {
                Analytics.getInstance().track(trackingName, "Type", "Extended USP", "Version", androidx.viewpager2.adapter.IdTextHelper.versionText(variant), "Action", "CTA");
            }
            startActivity(new Intent(getActivity(), TasteProfileQuestionnaireActivity.class));
            // The dismiss task is posted on the pager with a 1000 ms delay, after the
            // questionnaire has been started.
            pager.postDelayed(OnboardingDismissTask.INSTANCE, 1000);
            return;
        }

        // shift to next page
        pager.setCurrentItem(pager.getCurrentItem() + 1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_onboarding_messages, container, false);

        pager = view.findViewById(R.id.pager);
        // The first read chooses the branch. The other branch reads the variant again after the
        // cart step, before building its adapter.
        variant = FeatureFlags.getVariant();

        if (flags.FeatureFlags.matches(1, variant)) {
            adapter = new OnboardingMessagesAdapter(this, variant);
        } else {
            // Runs only while the key is absent. With products in the cart, it writes true to
            // preferences and publishes a cart update, so the block does not run on later visits.
            // With an empty cart, it writes false through FlagPreferences.
            if (!CoreApplication.instance.getPreferences().contains("onboarding shopping cart")) {
                final boolean hasProducts = CartValidator.getCount() > 0;
                if (hasProducts) {
                    CoreApplication.instance.getPreferences().edit().putBoolean("onboarding shopping cart", true).apply();
                    EventPublisher.getInstance().publish(new CartUpdatedEvent());
                } else {
                    FlagPreferences.putFlag(CoreApplication.instance, "onboarding shopping cart", false);
                }
            }

            variant = FeatureFlags.getVariant();
            adapter = new OnboardingMessagesAdapter(this, variant);

            // The merchant count is watched only when a country is saved. For example, "SE" gives
            // the path market_stats/SE/number_of_merchants.
            final String countryCode = CoreApplication.instance.getPreferences().getString("pref_key_country", null);
            if (countryCode != null) {
                merchantStatsPath = "market_stats/" + countryCode + "/number_of_merchants";
                merchantStatsCallback = new OnboardingCallback(this);
                RemoteConfigManager2.getInstance().getReference(merchantStatsPath).addValueEventListener(merchantStatsCallback);
            }
        }

        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                final Analytics.AnalyticsEvent trackingName = Analytics.AnalyticsEvent.MARKET_ONBOARDING_SHOW;

                if (flags.FeatureFlags.matches(1, variant)) {
                    Analytics.getInstance().track(trackingName, "Type", "Short USP");
                } else {
                    Analytics.getInstance().track(trackingName, "Type", "Extended USP", "Version", androidx.viewpager2.adapter.IdTextHelper.versionText(variant));
                }
            }
        });
        pager.setAdapter(adapter);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Removes the listener only when one was added, and then clears the field, so a later call
        // does not try to remove it again.
        if (merchantStatsCallback != null) {
            RemoteConfigManager2.getInstance().getReference(merchantStatsPath).removeEventListener(merchantStatsCallback);
            merchantStatsCallback = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onSkip() {
        final Analytics.AnalyticsEvent trackingName = Analytics.AnalyticsEvent.MARKET_ONBOARDING_ACTION;
        if (flags.FeatureFlags.matches(1, variant)) {
            Analytics.getInstance().track(trackingName, "Type", "Short USP", "Action", "Skip");
        } else {
            Analytics.getInstance().track(trackingName, "Type", "Extended USP", "Version", androidx.viewpager2.adapter.IdTextHelper.versionText(variant), "Action", "Skip");
        }
        // Skipping writes three things: a hide flag, an expiry time fifteen days from now, and the
        // hidden state in the current session.
        FlagPreferences.putFlag(CoreApplication.instance, "hide onboarding campaign", true);
        final SharedPreferences.Editor editor = CoreApplication.instance.getPreferences().edit();
        // Hide the campaign for the next 15 days.
        final Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls into the next month when needed, so day 20 of a 30-day month plus 15
        // days gives day 5 of the following month.
        calendar.add(Calendar.DAY_OF_MONTH, 15);
        editor.putLong("hide onboarding campaign until", calendar.getTimeInMillis()).apply();
        MarketSession.getInstance().setOnboardingHidden(true);
    }

}
