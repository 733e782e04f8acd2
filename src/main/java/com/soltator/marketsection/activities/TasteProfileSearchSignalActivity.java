/*
 * Concrete signal screen for market onboarding search. Like and dislike each queue a preference
 * signal for the current id, hand the launching intent back as the result with a liked/disliked
 * boolean, close the screen and log an analytics action. The constant getters choose the page
 * name, type label and event types that the base class's analytics helpers use.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;

import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.workers.SendSignalWorker;

import analytics.Analytics;

import search.SearchType;

public class TasteProfileSearchSignalActivity extends TasteProfileSearchSignalBaseActivity  {


    @Override
    public void onDislike(SearchType searchType, long typeId) {
        SignalType.Name signal = negativeSignal;
        // Reusing the launching intent means the result still carries the search type and id
        // extras that TasteProfileSearchBaseActivity.onActivityResult reads back.
        Intent intent = getIntent();
        intent.putExtra("taste profile search signal type", false);
        sendSignalAndFinish(signal, intent);
        trackMarketOnboardingAction("Dislike");
    }

    @Override
    public void onLike(SearchType searchType, long typeId) {
        SignalType.Name signal = positiveSignal;
        Intent intent = getIntent();
        intent.putExtra("taste profile search signal type", true);
        sendSignalAndFinish(signal, intent);
        trackMarketOnboardingAction("Like");
    }


    public final void sendSignalAndFinish(SignalType.Name signal, Intent intent) {
        // When no signal name was set or the id is negative, nothing is queued and the screen
        // stays open. The caller still logs its analytics event in that case.
        if (signal != null && typeId >= 0) {
            SendSignalWorker.enqueue(new SignalInput(signal, typeId));
            setResult(RESULT_OK, intent);
            supportFinishAfterTransition();
        }
    }

    public final void trackMarketOnboardingAction(String action) {
        Analytics.getInstance()
                .track(Analytics.AnalyticsEvent.MARKET_ONBOARDING_ACTION, "Type", "Search, signal", "Action", action,
                        "Category", searchType.categoryValue, "Name", itemName);
    }

    @Override
    public String getPageName() {
        return "Search";
    }

    @Override
    public String getTypeLabel() {
        return "Preference";
    }

    /**
     * Returning MARKET_ONBOARDING_ACTION makes the base helpers use the "Category" key with
     * categoryValue and the "Search, signal" explainer label.
     */
    @Override
    public Analytics.AnalyticsEvent getActionEventType() {
        return Analytics.AnalyticsEvent.MARKET_ONBOARDING_ACTION;
    }

    @Override
    public Analytics.AnalyticsEvent getShowEventType() {
        return Analytics.AnalyticsEvent.MARKET_ONBOARDING_SHOW;
    }

}
