/*
 * Checks that a click handled by ActionClickListener4, built over a MarketBandAdapter and one
 * campaign, starts a view intent for the campaign's deep link.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.market.band.MarketBandAdapter;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A click on a market campaign band opens the campaign's deep link. */
@RunWith(RobolectricTestRunner.class)
public class ActionClickListener4Test {
    @Test
    public void aBandClickOpensTheCampaignsDeepLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MerchandizingCampaign campaign = new MerchandizingCampaign();
        campaign.headline = "Autumn reds";
        campaign.deeplink = "https://example.org/campaign/7";
        // A bare View is enough as the click's source, and the started intent's data is checked
        // against the campaign's deeplink field.
        new ActionClickListener4(new MarketBandAdapter(activity), campaign, 2, 1).onClick(new View(activity));
        // ACTION_VIEW with the link as data makes an implicit intent, so no target class is
        // checked.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.org/campaign/7", started.getDataString());
    }
}
