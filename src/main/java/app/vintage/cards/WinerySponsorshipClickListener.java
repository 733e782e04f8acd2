/*
 * On a tap, replaces the card's extract with the adapter's whole sponsorship text, rendered from
 * its HTML, and hides the card's read-more view; a sponsorship with no content leaves the card as
 * it is.
 */
package app.vintage.cards;

import android.text.Html;
import android.view.View;

/** A tap on the sponsored-winery card shows the sponsorship's whole text in place of its extract. */
public class WinerySponsorshipClickListener implements View.OnClickListener {
    public final WinerySponsorshipAdapter adapter;
    public final WinerySponsorshipAdapter.WinerySponsorshipViewHolder holder;

    public WinerySponsorshipClickListener(WinerySponsorshipAdapter adapter, WinerySponsorshipAdapter.WinerySponsorshipViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.sponsorship.content != null) {
            // Compact mode separates block elements with single line breaks.
            holder.extractView.setText(Html.fromHtml(adapter.sponsorship.content, Html.FROM_HTML_MODE_COMPACT));
            holder.itemView.findViewById(soltator.web.app.R.id.read_more).setVisibility(View.GONE);
        }
    }
}
