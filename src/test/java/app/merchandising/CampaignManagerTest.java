/*
 * Covers the campaign manager from the market page down to its rules. The first test seeds the
 * backend's realtime content with three configs and two campaigns, opens the merchandising
 * fragment, waits for its list, and checks that only the valid editorial campaign shows, in the
 * user's locale, and that tapping it opens the article with that campaign. The other two test
 * config validity by dates and split test, and campaign lookup by language and country. After each
 * test the seeded content is removed.
 */
package app.merchandising;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.RemoteConfigManager2;
import backend.BackendServer;

import com.google.gson.JsonParser;
import com.soltator.activities.EditorialArticleActivity;
import com.soltator.marketsection.MerchandizingFragment;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.MerchandizingConfig;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import soltator.web.app.R;

/** The market page's editorial band: the campaign manager picks the valid editorial configs and loads their campaign for the user's locale. */
@RunWith(RobolectricTestRunner.class)
public class CampaignManagerTest {
    @After
    public void dropTheCampaigns() throws Exception {
        // Removes the seeded merchandising content so later tests do not see these campaigns.
        BackendServer.start().content.realtime.remove("merchandizing");
    }

    @Test
    public void theMarketPageShowsTheValidEditorialCampaignOfTheUsersLocaleAndOpensIt() throws Exception {
        // US English gives the lookup language "en" and country "us", so the "us-en" campaign is
        // preferred over "us-default".
        Locale.setDefault(Locale.US);
        BackendServer backend = BackendServer.start();
        // Cleared before the content is seeded, so no instance left from an earlier test is
        // reused.
        RemoteConfigManager2.instance = null;
        // Of the three configs, only summer on the editorial page should count: the first winter
        // config has a split test with min and max both 0, and the second is for the wine page.
        // Summer then resolves to "Summer reds" rather than its country default.
        backend.content.realtime.add("merchandizing", new JsonParser().parse("{"
                + "\"v7\": {\"configs\": [{\"campaignId\": \"summer\", \"location\": {\"page\": \"editorial\"}},"
                + " {\"campaignId\": \"winter\", \"location\": {\"page\": \"editorial\"}, \"splitTest\": {\"key\": \"nobody\", \"min\": 0, \"max\": 0}},"
                + " {\"campaignId\": \"winter\", \"location\": {\"page\": \"winepage\"}}]},"
                + "\"v6\": {\"campaigns\": {"
                + "\"summer\": {\"us-default\": {\"headline\": \"For everyone\", \"type\": \"editorial\"}, \"us-en\": {\"headline\": \"Summer reds\", \"type\": \"editorial\"}},"
                + "\"winter\": {\"us-en\": {\"headline\": \"Winter whites\", \"type\": \"editorial\"}}}}}"));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MerchandizingFragment fragment = new MerchandizingFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.market_list);
        // Loading is asynchronous: polls up to 250 times at 20 ms, about five seconds, idling the
        // main looper each time, until the list has an item.
        for (int i = 0; i < 250 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(0, 0);
        // Laying the list out is what creates the holder read at position 0.
        list.layout(0, 0, 1080, 1920);

        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(0);
        assertEquals("Summer reds", ((TextView) card.itemView.findViewById(R.id.header)).getText().toString());
        card.itemView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The article is built from the intent the tap started, so its headline and campaign id
        // show the campaign travels through that intent.
        EditorialArticleActivity article = Robolectric.buildActivity(EditorialArticleActivity.class, opened).setup().get();
        assertEquals("Summer reds", article.binding.headline.getText().toString());
        assertEquals("summer", article.campaign.config.campaignId);
    }

    @Test
    public void aConfigIsValidOnlyInsideItsDatesAndItsSplitTestsBucket() {
        CampaignManager manager = CampaignManager.getInstance();
        MerchandizingConfig config = new MerchandizingConfig();
        config.validity = new MerchandizingConfig.Validity();
        // An end bound one second in the past makes the config invalid; with no end bound and a
        // start one second in the past it is valid.
        config.validity.validUntil = new Date(System.currentTimeMillis() - 1000);
        assertFalse(manager.isConfigValid(config));
        config.validity.validUntil = null;
        config.validity.validFrom = new Date(System.currentTimeMillis() - 1000);
        assertTrue(manager.isConfigValid(config));

        config.splitTest = new MerchandizingConfig.SplitTest();
        config.splitTest.key = "half";
        config.splitTest.max = 50;
        // With max 50 the config may fall either way, but five more calls must agree with the
        // first, so the bucket for a key is stable; with max 100 it is valid.
        boolean inBucket = manager.isConfigValid(config);
        for (int i = 0; i < 5; i++) assertEquals(inBucket, manager.isConfigValid(config));
        config.splitTest.max = 100;
        assertTrue(manager.isConfigValid(config));
    }

    @Test
    public void aCountrysDefaultCampaignIsTakenOnlyWhenAllowedAndNoLanguageMatches() {
        // Insertion order is kept, so the default entry is always first in the map.
        Map<String, MerchandizingCampaign> campaigns = new LinkedHashMap<>();
        MerchandizingCampaign fallback = new MerchandizingCampaign();
        campaigns.put("se-default", fallback);
        // With only a country default present, nothing is found unless defaults are allowed.
        assertNull(CampaignManager.findCampaign(campaigns, false, "sv", "se"));
        assertEquals(fallback, CampaignManager.findCampaign(campaigns, true, "sv", "se"));
        MerchandizingCampaign swedish = new MerchandizingCampaign();
        // The key has the country in upper case yet is found for "se", and the language match wins
        // over the default that was put first.
        campaigns.put("SE-sv", swedish);
        assertEquals(swedish, CampaignManager.findCampaign(campaigns, true, "sv", "se"));
    }
}
