/*
 * A one-row list section that shows how many wines an order history holds as a pluralized count.
 * The count is fixed at construction, so a different count needs a new section.
 */
package app.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;

import adapters.AdapterHost;
import sections.BandSection;

public class OrderHistoryCountAdapter extends BandSection {

	public final int quantity;

	public OrderHistoryCountAdapter(AdapterHost fragment, int quantity) {
		super(fragment);
		this.quantity = quantity;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.order_history_count_item, parent, false);
		return new CountViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		CountViewHolder h = (CountViewHolder) holder;
		// getQuantityString picks the plural form from quantity and also formats quantity into the
		// text; in English, 1 selects the singular form and 3 the plural form.
		h.countView.setText(h.itemView.getContext().getResources()
				.getQuantityString(R.plurals.wines_count, quantity, quantity));
	}

	@Override
	public int getItemCount() {
		// There is one row even when quantity is zero.
		return 1;
	}

	public class CountViewHolder extends RecyclerView.ViewHolder {

		public TextView countView;

		public CountViewHolder(View view) {
			super(view);

			countView = (TextView) view.findViewById(R.id.order_history_wine_count);
		}
	}

}
