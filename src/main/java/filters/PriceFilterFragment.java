package filters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;
import ui.ActionClickListener2;

/**
 * The price filter: the price range last chosen, and the two sort orders by price; a sort row opens
 * the explore results within that range.
 */
public class PriceFilterFragment extends Fragment {
    /** The chosen range, minimum then maximum; null ends are open. */
    public static Float minPrice, maxPrice;

    public static Float[] getPriceRange() {
        return new Float[]{minPrice, maxPrice};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new SortAdapter(inflater.getContext()));
        return list;
    }

    /** Row 0 sorts by price from low to high, row 1 from high to low. */
    public static class SortAdapter extends RecyclerView.Adapter<SortAdapter.SortViewHolder> {
        public final Context context;

        public SortAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return 2;
        }

        @Override
        public SortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SortViewHolder holder = new SortViewHolder(new TextView(parent.getContext()));
            holder.itemView.setOnClickListener(new ActionClickListener2(this, holder, -1));
            return holder;
        }

        @Override
        public void onBindViewHolder(SortViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(position == 0 ? R.string.price_low_to_high : R.string.price_high_to_low);
        }

        public static class SortViewHolder extends RecyclerView.ViewHolder {
            public SortViewHolder(View view) {
                super(view);
            }
        }
    }
}
