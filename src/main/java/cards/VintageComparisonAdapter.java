package cards;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import soltator.web.app.R;
import ui.ActionClickListener2;

/**
 * The wine page's card comparing the wine's vintages by the tab chosen on it (ratings or prices);
 * its button opens the comparison screen on that tab.
 */
public class VintageComparisonAdapter extends RecyclerView.Adapter<VintageComparisonAdapter.ComparisonViewHolder> {
    public final FragmentActivity activity;
    public final long wineId;

    public VintageComparisonAdapter(FragmentActivity activity, long wineId) {
        this.activity = activity;
        this.wineId = wineId;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public ComparisonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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

    @Override
    public void onBindViewHolder(ComparisonViewHolder holder, int position) {
    }

    public static class ComparisonViewHolder extends RecyclerView.ViewHolder {
        public final TabLayout tabs;

        public ComparisonViewHolder(LinearLayout card, TabLayout tabs) {
            super(card);
            this.tabs = tabs;
        }
    }
}
