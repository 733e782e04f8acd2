/*
 * Listens for taps on a review's author and starts the user profile activity by class name,
 * passing the author's id and seo name; the activity and review are fixed when the listener is
 * made.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.WineListResultActivity;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

/** A tap on a review's author opens their profile. */
public class ReviewUserClickListener implements View.OnClickListener {
    public final WineListResultActivity activity;
    public final ReviewBackend review;

    public ReviewUserClickListener(WineListResultActivity activity, ReviewBackend review) {
        this.activity = activity;
        this.review = review;
    }

    @Override
    public void onClick(View view) {
        // A review with no user makes the tap do nothing, so getId is never called on null.
        if (review.user == null) {
            return;
        }
        activity.startActivity(new Intent().setClassName(activity, "com.soltator.profile.UserProfileActivity")
                .putExtra("arg_user_id", review.user.getId()).putExtra("arg_user_seo", review.user.seo_name));
    }
}
