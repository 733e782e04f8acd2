/*
 * Checks that tapping each legal preference starts a view intent for its page, with the user's
 * country code appended as a query parameter. It also checks that the share preference starts an
 * intent that wraps a send intent whose text holds the app's store address.
 */
package com.soltator.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.network.ApiClient;
import backend.BackendServer;
import soltator.web.app.R;

/** The settings' legal links open their pages for the user's country; "Share the app" opens the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class SettingsLinksTest {
    @Test
    public void eachLegalLinkOpensItsPageAndShareOffersTheApp() throws Exception {
        BackendServer.start();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsBaseFragment fragment = (SettingsBaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        ShadowActivity shadow = shadowOf(activity);
        // The expected query suffix, built from the country code that the API client reports.
        String country = "?country=" + ApiClient.getCountryCode();
        String[][] links = {
                {"pref_legal_content_policy", "https://www.winecompany.example/content"},
                {"pref_legal_terms_of_sale", "https://www.wineshop.example/terms-of-sale"},
                {"pref_legal_privacy", "https://www.wineapp.example/privacy"},
                {"pref_legal_ranking", "https://app.example/ranking"}};
        for (String[] link : links) {
            fragment.findPreference(link[0]).performClick();
            // The shadow hands back started intents in order, so the intent taken right after each
            // click belongs to that click.
            Intent opened = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(link[1] + country, opened.getDataString());
        }

        fragment.findPreference("pref_key_share_app").performClick();
        // The started intent wraps the send intent in its EXTRA_INTENT extra, and that inner
        // intent is the one checked.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The expected text is share_app_text formatted with the store address for this app's
        // package name.
        assertEquals(activity.getString(R.string.share_app_text, "https://play.google.com/store/apps/details?id=" + activity.getPackageName()),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
