/*
 * Expands a description to unlimited lines on tap, removes the row's click listener so this
 * happens only once, and notifies the list adapter so the taller row is laid out again.
 */
package app.vintage.cards;

import android.view.View;

public class ReadMoreClickListener implements View.OnClickListener
{
	public final WineDescriptionSection.DescriptionHolder holder;
	public final WineDescriptionSection adapter;

	public ReadMoreClickListener(WineDescriptionSection adapter, WineDescriptionSection.DescriptionHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		holder.descriptionText.setMaxLines(Integer.MAX_VALUE);
		holder.itemView.setOnClickListener(null);
		adapter.listAdapter.notifyDataSetChanged();
	}
}
