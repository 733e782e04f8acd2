package cards;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AdapterHost;
import app.vintage.cards.BaseBinder;

import com.google.android.material.tabs.TabLayout;

import soltator.web.app.R;
import ui.ActionClickListener2;

/**
 * The wine page's card comparing the wine's vintages by the tab chosen on it (ratings or prices);
 * its button opens the comparison screen on that tab. It is the page's footerItem, added once the
 * wine's vintages' prices came and it has other vintages (AvailabilityObserver kind 0).
 */
public class VintageComparisonAdapter extends BaseBinder {
    public final FragmentActivity activity;
    public final long wineId;

    public VintageComparisonAdapter(AdapterHost host, FragmentActivity activity, long wineId) {
        super(host);
        this.activity = activity;
        this.wineId = wineId;
    }

    @Override
    public ComparisonViewHolder onCreateViewHolder(ViewGroup parent) {
        LinearLayout card = new LinearLayout(parent.getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabs = new TabLayout(parent.getContext());
        tabs.addTab(tabs.newTab().setText(R.string.comparison_ratings));
        tabs.addTab(tabs.newTab().setText(R.string.comparison_prices));
        Button compare = new Button(parent.getContext());
        compare.setText(R.string.compare_vintages);
        card.addView(tabs);
        card.addView(compare);
        ComparisonViewHolder holder = new ComparisonViewHolder(card, tabs);
        compare.setOnClickListener(new ActionClickListener2(this, holder, 10));
        return holder;
    }

    public static class ComparisonViewHolder extends RecyclerView.ViewHolder {
        public final TabLayout tabs;

        public ComparisonViewHolder(LinearLayout card, TabLayout tabs) {
            super(card);
            this.tabs = tabs;
        }
    }
}
