package delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.activities.PageDetailBaseActivity;
import com.soltator.restmanager.vivinomodels.PriceRange;

import java.util.ArrayList;
import java.util.Collections;

import adapters.CompositeAdapter;
import app.auth.SearchFilterLauncher;
import soltator.web.app.R;
import ui.PlaceholderDrawables;

/**
 * The wines that the page's explore search found (DispatchRunnable kind 11): one row that shows them as a carousel,
 * with "view all" once there are enough of them, which opens the explore results of the page's search.
 */
public class LoadingDelegate extends Delegate {
    public final FragmentActivity activity;
    /** What the page is about, as tracking names it. */
    public String objectTypeName;
    /** The wines found, as a carousel. */
    public PlaceholderDrawables adapter;
    public boolean viewAllShown;
    /** The price range that the page's explore search asked in. */
    public PriceRange priceRange;

    public LoadingDelegate(FragmentActivity activity, CompositeAdapter parent) {
        super(parent);
        this.activity = activity;
    }

    public void showViewAll() {
        viewAllShown = true;
    }

    @Override
    public int getItemCount() {
        return adapter == null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(group.getContext()).inflate(R.layout.page_detail_explore_wines, group, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecyclerView) holder.itemView.findViewById(R.id.wines)).setAdapter(adapter);
        holder.itemView.findViewById(R.id.view_all).setVisibility(viewAllShown ? View.VISIBLE : View.GONE);
        // The page's search: its object's id as the filter of its type, in the same price range.
        holder.itemView.findViewById(R.id.view_all).setOnClickListener(view -> {
            PageDetailBaseActivity page = (PageDetailBaseActivity) activity;
            ArrayList<Long> ids = new ArrayList<>(Collections.singletonList(page.objectId));
            SearchFilterLauncher launcher = new SearchFilterLauncher(activity);
            launcher.wineStyleIds = ObjectTypeId.STYLE.equals(page.getObjectType()) ? ids : null;
            launcher.grapeIds = ObjectTypeId.GRAPE.equals(page.getObjectType()) ? ids : null;
            launcher.regionIds = ObjectTypeId.REGION.equals(page.getObjectType()) ? ids : null;
            launcher.minPrice = (float) priceRange.defaults.minimum;
            launcher.maxPrice = (float) priceRange.defaults.maximum;
            launcher.launch();
        });
    }
}
