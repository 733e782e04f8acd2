/*
 * Routes one click to one of two actions chosen by kind, with first, second and position captured
 * when the listener is built. Kind 0 treats first as an EntryListAdapter and second as a
 * ListEntry, and passes the entry's value and the position to onEntryClicked. Every other kind
 * treats them as a MarketBandAdapter and a MerchandizingCampaign, tracks a market band event and
 * opens the campaign's deeplink. The caller must pair kind with matching objects, because the
 * casts fail otherwise.
 */
package ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import analytics.Analytics;

import app.market.band.MarketBandAdapter;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

import model.ListEntry;

public final class ActionClickListener4 implements View.OnClickListener {

    public ActionClickListener4(Object first, Object second, int pos, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.position = pos;
    }

    public final Object first;
    public final Object second;
    public final int position;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                EntryListAdapter instance = (EntryListAdapter) first;
                ListEntry item = (ListEntry) second;
                int pos = position;
                instance.onEntryClicked(item.value, pos);
                break;
            }
            default: {
                MarketBandAdapter owner = (MarketBandAdapter) this.first;
                MerchandizingCampaign data = (MerchandizingCampaign) this.second;
                int index = this.position;
                // The headline, the fixed band type and the listener's position are sent as
                // key/value pairs with the MARKET_ACTION_BAND event before the link is opened.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Message", data.headline, "Band type", "Bazooka", "Position of the band", index);
                Uri deepLinkUri = Uri.parse(data.deeplink);
                Intent intent = new Intent("android.intent.action.VIEW", deepLinkUri);
                // The deeplink is launched as an ACTION_VIEW intent from the band adapter's
                // context, so a URI that no installed activity handles makes startActivity throw.
                owner.context.startActivity(intent);
            }
        }
    }
}
