/*
 * Lists grape names with optional percentages, or shows one "no grapes" row when the list is null
 * or empty. getItemCount returns 1 in that case so that a single row is still bound and displays
 * the empty layout. grapes, percentages and showPercentage are public and are never set by the
 * constructor, so callers assign them before the list binds. Grapes with detailed info get the
 * darker color and a click listener; the rest get the backdrop color and no click.
 */
package app.vintage.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AdapterHost;

import com.soltator.databasemanager.vivinomodels.Grape;

import java.util.List;

import soltator.web.app.R;

public class GrapeListAdapter extends BaseBinder
{
	public final FragmentActivity activity;
	public List<Grape> grapes;
	/**
	 * Maps grape id to percentage; it is read only when showPercentage is true.
	 */
	public LongSparseArray<Integer> percentages;
	public boolean showPercentage;

	public GrapeListAdapter(AdapterHost owner, FragmentActivity activity, Long regionId, Long locationId)
	{
		super(owner);
		this.activity = activity;
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		GrapeViewHolder h = (GrapeViewHolder) holder;
		// Cleared first because holders are recycled and only grapes with detailed info get a
		// click listener again.
		h.itemView.setOnClickListener(null);

		if (grapes == null || grapes.isEmpty()) {
			h.grapesLayout.setVisibility(View.GONE);
			h.noGrapesLayout.setVisibility(View.VISIBLE);
		} else {
			h.noGrapesLayout.setVisibility(View.GONE);
			h.grapesLayout.setVisibility(View.VISIBLE);
			h.percentageText.setVisibility(View.GONE);
			Grape grape = grapes.get(position);
			if (grape != null) {
				h.nameText.setText(grape.getName());
				if (grape.getHas_detailed_info()) {
					h.nameText.setTextColor(h.itemView.getResources().getColor(R.color.smoke));
					h.itemView.setOnClickListener(new com.stripe.android.stripe3ds2.views.OpenPageClickListener(h, grape, 6));
				} else {
					h.nameText.setTextColor(h.itemView.getResources().getColor(R.color.smoke_backdrop));
					h.itemView.setOnClickListener(null);
				}

				// A percentage is shown only if one is stored for this grape id and it is nonzero;
				// for example 40 becomes x_percent filled with 40, while 0 or a missing entry
				// leaves the text hidden.
				if (showPercentage && percentages.get(grape.getId()) != null && percentages.get(grape.getId()) != 0){
					h.percentageText.setVisibility(View.VISIBLE);
					h.percentageText.setText(activity.getString(R.string.x_percent, percentages.get(grape.getId())));
				}
			}

			// The first row has no divider, so dividers only separate consecutive grapes.
			if (position == 0) {
				h.divider.setVisibility(View.GONE);
			} else {
				h.divider.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public int getItemCount()
	{
		// Returns 1 for a null or empty list so the placeholder row is created.
		return grapes != null && !grapes.isEmpty() ? grapes.size() : 1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
	{
		return new GrapeViewHolder(android.support.v4.media.InflateHelper.inflate(parent, R.layout.grapes_textview, parent, false));
	}

	public static class GrapeViewHolder extends RecyclerView.ViewHolder
	{
		public final View grapesLayout;
		public final View noGrapesLayout;
		public final TextView nameText;
		public final TextView percentageText;
		public final View divider;

		public GrapeViewHolder(View view)
		{
			super(view);

			grapesLayout = view.findViewById(R.id.grapes_layout);
			noGrapesLayout = view.findViewById(R.id.no_grapes_layout);
			nameText = (TextView) view.findViewById(R.id.grapName_text);
			percentageText = (TextView) view.findViewById(R.id.percentage);
			divider = view.findViewById(R.id.divider);
		}
	}
}
