/*
 * Opens the comment feed for a tapped review, passing its activity id under activity_id and
 * starting it for result with request code 2004. A review without an activity id makes the tap do
 * nothing.
 */
package app.vintage.cards;

import android.content.Intent;
import android.view.View;

import app.vintage.query.ClickListenerBase;

import com.soltator.activities.CommentFeedActivity;
import com.soltator.databasemanager.vivinomodels.Review;

public class ReviewItemClickListener extends ClickListenerBase
{
	public final CurrentUserReviewAdapter adapter;
	public final CurrentUserReviewAdapter.CurrentUserReviewViewHolder holder;

	public ReviewItemClickListener(CurrentUserReviewAdapter adapter,
				CurrentUserReviewAdapter.CurrentUserReviewViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v)
	{
		// The holder's position in the whole list is converted by the owner into an index into
		// this adapter's reviews before lookup.
		Review review = adapter.getReview(adapter.owner.getSectionPosition(holder.getAdapterPosition()));
		if (review.getActivityId() != null) {
			Intent intent = new Intent(v.getContext(), CommentFeedActivity.class);
			intent.putExtra("activity_id", review.getActivityId());
			adapter.activity.startActivityForResult(intent, 2004);
		}
	}
}
