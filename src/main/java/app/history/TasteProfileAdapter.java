/*
 * Adapter for a taste-profile list of region, grape or style summaries. Each row shows a name, a
 * ratings count with average or a not-rated note, the type and a country, and an optional footer
 * follows the rows. Callers set public fields such as objectType, sectionType, showRatings and
 * ratingsMode before views are created or bound. onCreateViewHolder wires click intents from
 * objectType, and onBindViewHolder picks the footer text from sectionType. The footer exists only
 * when the list is non-empty and sectionType is set, and it sits at position items.size().
 * TasteProfileDiff lets DiffUtil compare two summary lists by id, and by name plus ratings count.
 */
package app.history;

import android.content.Intent;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Source;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.GrapeDetailActivity;
import com.soltator.marketsection.activities.RegionDetailActivity;
import com.soltator.marketsection.activities.StyleDetailActivity;
import com.soltator.views.TextUtils;
import com.soltator.views.ViewUtils;

import app.auth.CountryNames;
import app.merchandising.StyleRepository;
import location.LocationProvider;
import stats.RegionSummary;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TasteProfileAdapter extends RecyclerView.Adapter {

	/**
	 * Backs every position. The constructor copies incoming items into this list, but getItems
	 * returns this list itself, so a caller that changes it must also notify the adapter.
	 */
	public final List<RegionSummary> items = new ArrayList<>();

	public FragmentActivity activity;
	public ObjectTypeId objectType;
	public ObjectTypeId sectionType;
	public long userId;
	public boolean ratingsMode;
	public boolean showRatings;

	public TasteProfileAdapter(FragmentActivity activity, final List<RegionSummary> incomingitems, long userId) {
		this.activity = activity;
		this.items.addAll(incomingitems);
		this.userId = userId;
	}

	/**
	 * Leaves activity null and items empty; activity must be assigned before rows are bound or
	 * click intents are built.
	 */
	public TasteProfileAdapter(boolean ratingsMode) {
		this.ratingsMode = ratingsMode;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		TasteProfileViewHolder vh;
		// The view type is the layout resource id itself, as returned by getItemViewType.
		if (viewType == R.layout.item_style) {
			vh = new ItemViewHolder(LayoutInflater
					.from(parent.getContext())
					.inflate(R.layout.item_style, parent, false));

			Intent intent = null;
			Locale defLocale = CoreApplication.locale;
			// The click intent is chosen once per created holder, from objectType and from whether
			// userId is the current user; with no objectType a row gets no listener.
			if (objectType != null) {
				// On another user's profile only STYLE rows are clickable; they open that user's
				// style-vintages screen by class name with the user id.
				if (!LocationProvider.isCurrentUser(userId)) {
					if (ObjectTypeId.STYLE.equals(objectType)) {
						intent = new Intent();
						intent.setClassName(activity, "com.soltator.activities.AllUserWineStyleVintagesActivity");
						intent.putExtra("userId", userId);
					}
				} else {
					// For the current user, the not-rated text and the detail screen follow the
					// type. Any type other than REGION or GRAPE falls to the style screen, and
					// only REGION forces the country line visible here.
					switch (objectType) {
						case REGION: {
							((ItemViewHolder) vh).notRated.setText(R.string.you_have_not_rated_this_region);
							((ItemViewHolder) vh).country.setVisibility(TextView.VISIBLE);
							intent = new Intent(activity, RegionDetailActivity.class);
							break;
						}
						case GRAPE: {
							((ItemViewHolder) vh).notRated.setText(R.string.you_have_not_rated_this_grape);
							intent = new Intent(activity, GrapeDetailActivity.class);
							break;
						}
						default: {
							((ItemViewHolder) vh).notRated.setText(R.string.you_have_not_rated_this_style);
							intent = new Intent(activity, StyleDetailActivity.class);
							break;
						}
					}
				}
				if (intent != null) {
					vh.itemView.setOnClickListener(new ItemClickListener(this, (ItemViewHolder) vh, intent));
				}
			}
		} else {
			vh = new EmptyStateViewHolder(LayoutInflater.from(parent.getContext())
					.inflate(R.layout.fragment_taste_profile_empty_state, parent, false));
			// The footer row itself takes no clicks; only its show-all button does, and that is
			// wired in onBindViewHolder.
			vh.itemView.setOnClickListener(null);
		}
		return vh;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		TasteProfileViewHolder holder = (TasteProfileViewHolder) viewHolder;
		if (holder instanceof ItemViewHolder) {
			RegionSummary item = getItem(position);
			ItemViewHolder ivh = (ItemViewHolder) holder;
			ivh.name.setText(item.name);
			// All rating views are hidden first because holders are recycled; at most one branch
			// below turns a group back on.
			ivh.ratings.setVisibility(View.GONE);
			ivh.avgRating.setVisibility(View.GONE);
			ivh.notRated.setVisibility(View.GONE);
			ivh.nonRatingSource.setVisibility(View.GONE);

			// With showRatings on, an item whose source is neither RATINGS nor NOT_APPLICABLE
			// shows the non-rating-source label instead of counts. Otherwise a positive
			// ratingsCount shows the average and the count (4 gives the plural form), and zero
			// shows the not-rated text.
			if(showRatings &&
							!(Source.RATINGS.equals(item.source)) &&
							!(Source.NOT_APPLICABLE.equals(item.source))){
				ivh.nonRatingSource.setVisibility(TextView.VISIBLE);
			} else if (item.ratingsCount > 0) {
				ivh.ratings.setVisibility(TextView.VISIBLE);
				ivh.avgRating.setVisibility(TextView.VISIBLE);
				ivh.avgRating.setText(TextUtils.getRatingString(item.averageRating));

				ivh.ratings.setText(ivh.ratings.getContext().getResources()
						.getQuantityString(R.plurals.x_ratings, item.ratingsCount, item.ratingsCount));
			} else {
				ivh.notRated.setVisibility(TextView.VISIBLE);
			}
			// Shows the enum constant name of item.type as it is.
			ivh.typeOf.setText(item.type.name());

			String countryCode = item.countryCode;
			// The null branch clears both the text and the flag so that a recycled row does not
			// keep the previous country.
			if (countryCode != null) {
				((ItemViewHolder) holder).country.setText(CountryNames.getCountryName(countryCode));
				((ItemViewHolder) holder).country.setCompoundDrawablesRelativeWithIntrinsicBounds(
						ViewUtils.getCountryFlagDrawable(activity, item.countryCode), null, null, null);
			} else {
				((ItemViewHolder) holder).country.setText(null);
				((ItemViewHolder) holder).country.setCompoundDrawablesRelativeWithIntrinsicBounds(
						null, null, null, null);
			}
		} else if (holder instanceof EmptyStateViewHolder) {
			EmptyStateViewHolder evh = (EmptyStateViewHolder) holder;
			// Footer content follows sectionType; a type other than STYLE, REGION or GRAPE leaves
			// the footer views as inflated or as last bound.
			switch (sectionType) {
				case STYLE: {
					Pair pair = StyleRepository.getStyleCounts(CoreApplication.getInstance());
					// The number shown is second minus first of the repository's pair, e.g. (12,
					// 40) gives 28; the casts require both values to be Long.
					long itemIndex = (Long) pair.second - (Long) pair.first;

					evh.showAllButton.setText(R.string.show_all_styles);
					evh.headline.setCompoundDrawablesWithIntrinsicBounds(0,
							ratingsMode ? R.drawable.styles_ratings : R.drawable.styles_preferences, 0, 0);
					evh.headline.setText(R.string.styles_you_have_yet_to_try);
					evh.message.setText(activity.getString(R.string.you_have_x_more_styles_to_explore, itemIndex));
					// Each section's show-all button opens the grape browser with sectionType
					// passed as the object type.
					evh.showAllButton.setOnClickListener(new GrapeBrowseListener(this));
					break;
				}
				case REGION: {
					Pair pair = StyleRepository.getRegionCounts(CoreApplication.getInstance());
					long itemIndex = (Long) pair.second - (Long) pair.first;

					evh.showAllButton.setText(R.string.show_all_regions);
					evh.headline.setCompoundDrawablesWithIntrinsicBounds(0,
							ratingsMode ? R.drawable.regions_ratings : R.drawable.regions_preferences, 0, 0);
					evh.headline.setText(R.string.regions_you_have_yet_to_try);
					evh.message.setText(activity.getString(R.string.you_have_x_more_regions_to_explore, itemIndex));
					evh.showAllButton.setOnClickListener(new GrapeBrowseListener(this));
					break;
				}
				case GRAPE: {
					Pair pair = StyleRepository.getGrapeCounts(CoreApplication.getInstance());
					long itemIndex = (Long) pair.second - (Long) pair.first;

					evh.showAllButton.setText(R.string.show_all_grapes);
					evh.headline.setCompoundDrawablesWithIntrinsicBounds(0,
							ratingsMode ? R.drawable.grapes_ratings : R.drawable.grapes_preferences, 0, 0);
					evh.headline.setText(R.string.grapes_you_have_yet_to_try);
					evh.message.setText(activity.getString(R.string.you_have_x_more_grapes_to_explore, itemIndex));
					evh.showAllButton.setOnClickListener(new GrapeBrowseListener(this));
					break;
				}
			}
		}
	}

	@Override
	public synchronized int getItemCount() {
		// one extra row for the empty-state footer when a section type is set
		return items.size() + ((items.size() > 0 && sectionType != null) ? 1 : 0);
	}

	@Override
	public synchronized int getItemViewType(int position) {
		// Only the position right after the last item maps to the footer, and getItemCount
		// includes that row only under its own condition.
		if (position == items.size()) {
			return R.layout.fragment_taste_profile_empty_state;
		} else {
			return R.layout.item_style;
		}
	}

	@Override
	public synchronized long getItemId(int position) {
		RegionSummary item = getItem(position);
		// The footer position has no item, so its id is Long.MAX_VALUE.
		return item != null ? item.id : Long.MAX_VALUE;
	}

	public synchronized RegionSummary getItem(int position) {
		// Returns null for NO_POSITION and for any index at or past items.size(), which covers the
		// footer.
		return (position < items.size() && position != RecyclerView.NO_POSITION) ? items.get(position) : null;
	}

	public synchronized List<RegionSummary> getItems() {
		return items;
	}

	public static abstract class TasteProfileViewHolder extends RecyclerView.ViewHolder {

		public TasteProfileViewHolder(View itemView) {
			super(itemView);
		}
	}

	public static class ItemViewHolder extends TasteProfileViewHolder {

		public final Chip avgRating;
		public final TextView name;
		public final TextView ratings;
		public final TextView notRated;
		public final TextView country;
		public final TextView typeOf;
		public final TextView nonRatingSource;

		public ItemViewHolder(View view) {
			super(view);
			avgRating = (Chip) view.findViewById(R.id.avg_rating);
			name = (TextView) view.findViewById(R.id.name);
			ratings = (TextView) view.findViewById(R.id.ratings);
			notRated = (TextView) view.findViewById(R.id.not_yet_rated);
			country = (TextView) view.findViewById(R.id.country);
			typeOf = (TextView) view.findViewById(R.id.type_of);
			nonRatingSource = view.findViewById(R.id.non_rating_source);
		}
	}

	public static class EmptyStateViewHolder extends TasteProfileViewHolder {

		public final TextView showAllButton;
		public final TextView headline;
		public final TextView message;

		public EmptyStateViewHolder(View view) {
			super(view);
			showAllButton = (TextView) view.findViewById(R.id.show_all);
			headline = (TextView) view.findViewById(R.id.empty_headline);
			message = (TextView) view.findViewById(R.id.empty_message);
			TextView discover = (TextView) view.findViewById(R.id.discover_something_new);
		}
	}

	public static class TasteProfileDiff extends DiffUtil.Callback {

		public final List<RegionSummary> newItems;
		public final List<RegionSummary> oldItems;

		public TasteProfileDiff(List<RegionSummary> newItems, List<RegionSummary> oldItems) {
			this.newItems = newItems;
			this.oldItems = oldItems;
		}

		@Override
		public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
			// Contents count as equal when name and ratingsCount match, so a change to other
			// fields, such as averageRating or country, alone does not rebind the row.
			return oldItems.get(oldItemPosition).name.equals(newItems.get(newItemPosition).name)
					&& oldItems.get(oldItemPosition).ratingsCount == newItems.get(newItemPosition).ratingsCount;
		}

		@Override
		public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
			// Rows are treated as the same item when their ids match.
			return oldItems.get(oldItemPosition).id == newItems.get(newItemPosition).id;
		}

		@Override
		public int getNewListSize() {
			return newItems.size();
		}

		@Override
		public int getOldListSize() {
			return oldItems.size();
		}

		@Override
		public Object getChangePayload(int oldItemPosition, int newItemPosition) {
			// No payload is given, so a changed row is rebound in full.
			return null;
		}
	}
}
