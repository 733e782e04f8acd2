/*
 * Binds the current user's reviews of a wine to list rows, one review per row taken from the
 * public reviews list by position. Each row shows a rating chip, the trimmed note, a relative
 * time, a date line that may add a place and price from the linked user vintage, a notice when the
 * review is for another year, and like and comment counts. During binding it refreshes the
 * review's activity and statistics, loads the user vintage and user context through DaoProvider,
 * and attaches a LikeCheckedListener to the like checkbox. getReview and getItemCount are
 * synchronized on the adapter, and ReviewItemClickListener calls getReview when a row is tapped.
 */
package app.vintage.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AdapterHost;
import database.DaoProvider;
import pricing.PriceFormatter;
import app.text.TimeFormat;
import app.ui.ItemClickListener;
import app.view.TextViewDecorator;

import com.google.android.material.chip.Chip;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserContext;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.ReviewViewHelper;
import com.soltator.views.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import soltator.web.app.R;

public class CurrentUserReviewAdapter extends BaseBinder
{
	public final FragmentActivity activity;
	public final Vintage vintage;
	/**
	 * Rows backing the list; it is public and mutable, and getItemCount and getReview read it
	 * while holding the adapter's lock.
	 */
	public final List<Review> reviews = new ArrayList<>();
	/**
	 * Kept so ReviewItemClickListener can turn a holder's list position into an index into reviews
	 * via getSectionPosition.
	 */
	public final AdapterHost owner;

	public CurrentUserReviewAdapter(AdapterHost owner, FragmentActivity activity, Vintage vintage)
	{
		super(owner);
		this.owner = owner;
		this.activity = activity;
		this.vintage = vintage;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		CurrentUserReviewViewHolder h = (CurrentUserReviewViewHolder) holder;
		// The position is used directly as the index into reviews, so it must be below
		// reviews.size().
		Review review = getReview(position);

		h.profileImage.setOnClickListener(new com.stripe.android.paymentsheet.p_2(h, 14));

		//Set profile picture and featured image

		ReviewViewHelper.setUserNameAndBadge(review.getLocal_id(), null, h.profileImage, h.featuredImage);

		String ratingString = TextUtils.getRatingString(review);

		// Holders are recycled, so every view is reset before it is filled; INVISIBLE keeps the
		// chip's space when there is no rating string.
		h.ratingChip.setVisibility(View.INVISIBLE);
		if (!android.text.TextUtils.isEmpty(ratingString)) {
			h.ratingChip.setText(ratingString);
			h.ratingChip.setVisibility(View.VISIBLE);
		}

		// The note is hidden entirely with GONE when empty and trimmed before it is shown and
		// decorated.
		h.reviewText.setVisibility(View.GONE);
		if (!android.text.TextUtils.isEmpty(review.getNote())) {
			String note = review.getNote().trim();
			h.reviewText.setText(note);
			TextViewDecorator.getInstance().decorate(h.reviewText, true);
			h.reviewText.setVisibility(View.VISIBLE);
		}

		// Cleared first so a recycled row never keeps the previous review's dates when this review
		// has no creation date.
		h.daysAgoText.setText("");
		h.datePlace.setText("");
		if (review.getCreated_at() != null) {
			h.daysAgoText.setText(TextUtils.getTime(review.getCreated_at(), CoreApplication.locale, h.itemView.getContext(), TimeFormat.SHORT));

			Long userVintageId = review.getUser_vintage_id();
			Date createdAt = review.getCreated_at();

			// daysAgoText uses the SHORT format, while the date line uses this default-format
			// string built with the application context.
			String formatedDate = TextUtils.getTime(createdAt, CoreApplication.locale, CoreApplication.getAppContext());
			// Date-only text; it stays in place unless the user vintage found below supplies a
			// place or a price.
			h.datePlace.setText(activity.getString(R.string.date_location_price_placeholder_for_log_1_light, formatedDate));

			if (userVintageId != null) {
				// Looks up the user vintage by its primary key, so unique() returns that single
				// row or null.
				org.greenrobot.greendao.query.QueryBuilder queryBuilder = DaoProvider.getUserVintageDao().queryBuilder();
				org.greenrobot.greendao.query.WhereCondition condition = UserVintageDao.Properties.Id.eq(userVintageId);
				org.greenrobot.greendao.query.WhereCondition[] moreConditions = new org.greenrobot.greendao.query.WhereCondition[0];
				// where Id == userVintageId
				queryBuilder.where(condition, moreConditions);
				UserVintage userVintage = (UserVintage) queryBuilder.unique();
				if (userVintage != null) {
					// Branches are tried in order: the local price's location name with price,
					// then the place name with price (only when a local price exists), then the
					// place name alone, then the price alone. For example, a local price with no
					// location but a place named Shop gives the four-part text with Shop and the
					// price; if nothing matches, the date-only text stays.
					if (userVintage.getLocal_price() != null && userVintage.getLocal_price().getLocal_location() != null && !android.text.TextUtils.isEmpty(userVintage.getLocal_price().getLocal_location().getName())) {
						h.datePlace.setText(activity.getString(R.string.date_location_price_placeholder_for_log_4_light, formatedDate, userVintage.getLocal_price().getLocal_location().getName(), PriceFormatter.formatPrice(userVintage)));
					} else if (userVintage.getLocal_price() != null && userVintage.getPlace() != null && !android.text.TextUtils.isEmpty(userVintage.getPlace().getName())) {
						h.datePlace.setText(activity.getString(R.string.date_location_price_placeholder_for_log_4_light, formatedDate, userVintage.getPlace().getName(), PriceFormatter.formatPrice(userVintage)));
					} else if (userVintage.getPlace() != null && !android.text.TextUtils.isEmpty(userVintage.getPlace().getName())) {
						h.datePlace.setText(activity.getString(R.string.date_location_price_placeholder_for_log_2_light, formatedDate, userVintage.getPlace().getName()));
					} else if (userVintage.getLocal_price() != null) {
						h.datePlace.setText(activity.getString(R.string.date_location_price_placeholder_for_log_3_light, formatedDate, PriceFormatter.formatPrice(userVintage)));
					}
				}
			}
		}

		// Shown only when the review's year is non-empty and differs from this adapter's vintage
		// year; for example vintage 2015 with a review year of 2018 shows other_vintage filled
		// with 2018.
		h.otherVintage.setVisibility(View.GONE);
		if (vintage != null) {
			String vintageText = review.getReview_vintage().getYear();
			if (!vintage.getYear().equals(vintageText) && !android.text.TextUtils.isEmpty(vintageText)) {
				h.otherVintage.setVisibility(View.VISIBLE);
				if ("".equals(vintageText)) {
					h.otherVintage.setText(activity.getString(R.string.unspecified_vintage));
				} else {
					h.otherVintage.setText(h.itemView.getContext().getString(R.string.other_vintage, review.getReview_vintage().getYear()));
				}
			}
		}

		// Any exception, including a NullPointerException when the review has no activity, is
		// swallowed so binding continues with whatever data is already loaded.
		try {
			review.getReview_activity().refresh();
			review.getReview_activity().getActivityStatistics().refresh();
		} catch (Exception ignore) {
		}

		UserContext userContext;
		boolean liked;
		// Liked only when the activity's user context can be loaded from the database by id and
		// that stored context has a like id.
		if (review.getReview_activity() != null && review.getReview_activity().getUserContext() != null
				&& review.getReview_activity().getUserContext().getId() != null
				&& (userContext = DaoProvider.getUserContextDao().load(review.getReview_activity().getUserContext().getId())) != null
				&& userContext.getLike_id() != null) {
			liked = true;
		} else {
			liked = false;
		}
		// The old listener is removed before setChecked so the programmatic change cannot trigger
		// a like or unlike for a recycled row.
		h.likesCheckBox.setOnCheckedChangeListener(null);
		h.likesCheckBox.setChecked(liked);
		h.likesCheckBox.setText("0");
		h.commentsText.setText("0");

		// Counts come from the activity statistics and are formatted with the app locale; without
		// statistics both controls are hidden and the like checkbox keeps no listener.
		if (review.getReview_activity() != null && review.getReview_activity().getActivityStatistics() != null) {
			h.likesCheckBox.setVisibility(View.VISIBLE);
			h.commentsText.setVisibility(View.VISIBLE);

			ActivityStatistics statistics = review.getReview_activity().getActivityStatistics();
			h.likesCheckBox.setText(String.format(CoreApplication.locale, "%d", statistics.getLikes_count()));
			h.likesCheckBox.setOnCheckedChangeListener(new LikeCheckedListener(this, review, statistics, h));
			h.commentsText.setText(String.format(CoreApplication.locale, "%d", statistics.getComments_count()));
		} else {
			h.likesCheckBox.setVisibility(View.INVISIBLE);
			h.commentsText.setVisibility(View.INVISIBLE);
		}

		h.commentsText.setOnClickListener(null);
		// The comments tap is enabled only for reviews that have an activity id and a rating above
		// zero.
		if (review.getActivityId() != null) {
			View.OnClickListener onClickListener = new com.stripe.android.view.a_2(this, review, 11);
			if (review.getRating() > 0f) {
				h.commentsText.setOnClickListener(onClickListener);
			}

		} else {
			h.commentsText.setOnClickListener(null);
		}

		h.editCommentText.setOnClickListener(new ItemClickListener(this, review, 6));
	}

	@Override
	public synchronized int getItemCount()
	{
		return reviews.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
	{
		CurrentUserReviewViewHolder h = new CurrentUserReviewViewHolder(android.support.v4.media.InflateHelper.inflate(parent, R.layout.current_user_review_item, parent, false));
		// Attached once per holder; the listener looks up the review at tap time from the holder's
		// current position, so it stays correct after recycling.
		h.itemView.setOnClickListener(new ReviewItemClickListener(this, h));
		return h;
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside reviews, as ArrayList.get does.
	 */
	public synchronized Review getReview(int position)
	{
		return reviews.get(position);
	}

	/**
	 * Finds each child view once per inflated row so binding does not repeat findViewById.
	 */
	public static class CurrentUserReviewViewHolder extends RecyclerView.ViewHolder
	{
		public final TextView datePlace;
		public final TextView otherVintage;
		public final TextView editCommentText;
		public final ImageView profileImage;
		public final ImageView featuredImage;
		public final TextView reviewText;
		public final TextView commentsText;
		public final CheckBox likesCheckBox;
		public final TextView daysAgoText;
		public final Chip ratingChip;

		public CurrentUserReviewViewHolder(View view)
		{
			super(view);

			datePlace = (TextView) itemView.findViewById(R.id.date_place);
			otherVintage = (TextView) itemView.findViewById(R.id.other_vintage);
			editCommentText = (TextView) itemView.findViewById(R.id.edit_comment_txt);
			profileImage = (ImageView) itemView.findViewById(R.id.profile_image);
			featuredImage = (ImageView) itemView.findViewById(R.id.featured_image_view);
			reviewText = (TextView) itemView.findViewById(R.id.review);
			commentsText = (TextView) itemView.findViewById(R.id.comments);
			likesCheckBox = (CheckBox) itemView.findViewById(R.id.likes);
			daysAgoText = (TextView) itemView.findViewById(R.id.days_ago);
			ratingChip = (Chip) itemView.findViewById(R.id.rating);

			View divider = itemView.findViewById(R.id.divider);
		}
	}
}
