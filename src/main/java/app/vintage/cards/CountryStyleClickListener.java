package app.vintage.cards;

import android.view.View;

/**
 * Opens the style page from the style's description on the card's first page, with the
 * description shown in full there.
 */
public class CountryStyleClickListener implements View.OnClickListener {
    public final WineStyleAdapter host;

    public CountryStyleClickListener(WineStyleAdapter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        WineStyleAdapter.openStylePage(host, true);
    }
}
