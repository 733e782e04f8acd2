/*
 * Handles taps on a review's like checkbox. For a logged-in user, checking enqueues a like by the
 * review's activity id and unchecking enqueues an unlike by the activity's own id, then the
 * statistics are reloaded and the count text is rewritten. Otherwise the register activity is
 * opened.
 */
package app.vintage.cards;

import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import location.LocationProvider;
import app.sql.SqlFragments;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Activity;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.workers.ActivityLikeWorker;
import com.soltator.workers.ActivityUnlikeWorker;

public final class LikeCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	public final CurrentUserReviewAdapter adapter;
	public final Review review;
	public final ActivityStatistics statistics;
	public final CurrentUserReviewAdapter.CurrentUserReviewViewHolder holder;

	public LikeCheckedListener(CurrentUserReviewAdapter adapter, Review review,
				    ActivityStatistics statistics, CurrentUserReviewAdapter.CurrentUserReviewViewHolder holder)
	{
		this.adapter = adapter;
		this.review = review;
		this.statistics = statistics;
		this.holder = holder;
	}

	@Override public final void onCheckedChanged(CompoundButton button, boolean z) {
		CurrentUserReviewAdapter adapter = this.adapter;
		Review review = this.review;
		ActivityStatistics statistics = this.statistics;
		CurrentUserReviewAdapter.CurrentUserReviewViewHolder holder = this.holder;
		FragmentActivity fragmentActivity = adapter.activity;
		// The login state decides whether the like request is queued or the user is sent to
		// register.
		boolean result = LocationProvider.isLoggedIn();
		if (result) {
			if (z) {
				ActivityLikeWorker.enqueue(review.getActivityId());
			} else {
				Activity activity = review.getReview_activity();
				// No unlike is queued when the review has no activity.
				if (activity != null) {
					ActivityUnlikeWorker.enqueue(activity.getId(), null);
				}
			}
			// The statistics are reread right after enqueueing, so the count shows what is stored
			// at that moment rather than waiting for the queued work to finish.
			statistics.refresh();
			holder.likesCheckBox.setText(String.format(CoreApplication.locale, "%d", statistics.getLikes_count()));
			return;
		}

		// Liking requires an account
		SqlFragments.openActivity(fragmentActivity, "com.soltator.activities.RegisterActivity");
	}
}
