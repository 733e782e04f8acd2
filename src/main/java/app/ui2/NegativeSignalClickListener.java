/*
 * Click handler on the signals screen that opens the negative signal screen for one card. The
 * constructor captures the card, its ids, a UUID and a band type, and onClick copies them all into
 * the launch intent under fixed extra keys.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.soltator.marketsection.activities.NegativeSignalActivity;
import com.soltator.marketsection.activities.SignalsActivity;

import app.market.band.SearchCache;

public final class NegativeSignalClickListener implements View.OnClickListener {

    public final SignalsActivity activity;

    public final SearchCache.SuperCard superCard;

    public final long vintageId;

    public final long wineId;

    public final long priceId;

    public final String uuid;

    public final String bandType;

    public NegativeSignalClickListener(final SignalsActivity activity, final SearchCache.SuperCard superCard, final long vintageId, final long wineId, final long priceId, final String uuid, final String bandType) {
        this.activity = activity;
        this.superCard = superCard;
        this.vintageId = vintageId;
        this.wineId = wineId;
        this.priceId = priceId;
        this.uuid = uuid;
        this.bandType = bandType;
    }

    @Override
    public final void onClick(final View view) {
        // Copying the captured fields into locals leaves the stored values unchanged, so every
        // click sends the same extras.
        final SignalsActivity activity = this.activity;
        final SearchCache.SuperCard superCard = this.superCard;
        final long vintageId = this.vintageId;
        final long wineId = this.wineId;
        final long priceId = this.priceId;
        final String uuid = this.uuid;
        final String bandType = this.bandType;

        final Intent intent = new Intent(activity, NegativeSignalActivity.class);
        // The card goes into the intent as an extra, so SearchCache.SuperCard must be a type
        // Intent.putExtra accepts.
        intent.putExtra("super_card_model", superCard);
        intent.putExtra("VINTAGE_ID", vintageId);
        intent.putExtra("wine_id", wineId);
        intent.putExtra("price_id", priceId);
        intent.putExtra("UUID", uuid);
        intent.putExtra("BAND_TYPE", bandType);
        // The screen is started for a result, so the outcome comes back to the signals activity's
        // result callback under request code 9003.
        activity.startActivityForResult(intent, 9003);
    }
}
