/*
 * Supplies a card for a host adapter's section list: onCreateViewHolder inflates the no-winery
 * card layout into a NoWineryHolder, which hides the card's add control as soon as it is built,
 * and binding reads no data.
 */
package app.vintage.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AdapterHost;
import soltator.web.app.R;

public class NoWinerySection extends BaseBinder {

    public class NoWineryHolder extends RecyclerView.ViewHolder {

        public NoWineryHolder(View view) {
            super(view);
            // This runs once at creation, so the add control stays GONE for the holder's whole
            // lifetime.
            view.findViewById(R.id.no_winery_add).setVisibility(View.GONE);
        }
    }

    public NoWinerySection(AdapterHost host, FragmentActivity activity, long wineId, Long tabsHeight) {
        super(host);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoWineryHolder headerHolder = (NoWineryHolder) holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new NoWineryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.no_winery_card_layout, parent, false));
    }
}
