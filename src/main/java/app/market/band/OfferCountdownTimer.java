/*
 * Countdown that refreshes an offer card's remaining-time text on each tick. It formats the deal's
 * end date, held in the cache entry, through the owning SearchCache. onFinish does nothing, so the
 * last text shown stays in place.
 */
package app.market.band;

import android.os.CountDownTimer;

import app.offer.OfferCard;

public class OfferCountdownTimer extends CountDownTimer {

    public final OfferCard card;
    public final SearchCache.CacheEntry band;
    public final SearchCache owner;

    public OfferCountdownTimer(final SearchCache superCard, final long millisInFuture, final long countDownInterval, final OfferCard
            offerCard, final SearchCache.CacheEntry cacheEntry) {
        super(millisInFuture, countDownInterval);
        this.owner = superCard;
        card = offerCard;
        band = cacheEntry;
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        // Every tick reformats the deal's end date instead of using millisUntilFinished. The
        // metadata chain down to offer_end_date must be non-null for the whole countdown.
        card.timeLeftView.setText(owner.formatTimeLeft(band.metadata.checkout_price.deal.promo_page_information.offer_end_date.getTime()));
        card.timeLeftView.invalidate();
    }

    @Override
    public void onFinish() {
    }
}
