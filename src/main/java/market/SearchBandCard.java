/*
 * A market band adapter with exactly one row, a plain button built in code. It reports
 * ItemAction.EXPLORE as its type and "WE search" as its band type.
 */
package market;

import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AdapterContext;
import app.listeners.ClickHandler;
import market.cards.BandAdapter;
import soltator.web.app.R;
import tracking.ItemAction;

/** The market's wine explorer search band: one "Show me" button that opens the search. */
public class SearchBandCard extends BandAdapter<Object, RecyclerView.ViewHolder> {
    public static final int DEFAULT_VALUE = 0;

    public SearchBandCard(AdapterContext context) {
        super(context);
    }

    @Override
    public ItemAction getType() {
        return ItemAction.EXPLORE;
    }

    @Override
    public String getBandType() {
        return "WE search";
    }

    @Override
    public int getItemCount() {
        // There is always one row, because the band is the button alone and no list of data stands
        // behind it.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Button button = new Button(parent.getContext());
        button.setText(R.string.we_search_show_me);
        // Clicks are dispatched through ClickHandler under kind 28, with this card as its owner.
        button.setOnClickListener(new ClickHandler(this, 28));
        return new RecyclerView.ViewHolder(button) {
        };
    }
}
