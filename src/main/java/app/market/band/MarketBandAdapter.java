package app.market.band;

import android.content.Context;

/** The market's campaign band: the context its clicks open deep links from. */
public class MarketBandAdapter {
    public final Context context;

    public MarketBandAdapter(Context context) {
        this.context = context;
    }
}
