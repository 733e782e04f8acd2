/*
 * Click handler that opens the comment feed for a review's activity, passing the activity id and
 * its like count.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.WineListResultActivity;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.Objects;

public class ReviewLikesClickListener implements View.OnClickListener {
    public final WineListResultActivity activity;
    public final ReviewBackend review;

    public ReviewLikesClickListener(WineListResultActivity wineListResultActivity, ReviewBackend reviewBackend) {
        this.activity = wineListResultActivity;
        this.review = reviewBackend;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        WineListResultActivity wineListResultActivity = this.activity;
        ReviewBackend reviewBackend = this.review;
        // The review's activity must be non-null, since its id and statistics are read directly.
        long activityId = reviewBackend.activity.id;
        ActivityStatistics activityStatistics = reviewBackend.activity.statistics;
        // Likes default to zero when the activity has no statistics, so the feed always receives a
        // total_likes extra.
        int likesCount = 0;
        if (activityStatistics != null) {
            likesCount = activityStatistics.getLikes_count();
        }
        Objects.requireNonNull(wineListResultActivity);
        Intent intent = new Intent(wineListResultActivity, CommentFeedActivity.class);
        // The feed gets the same activity_id extra key that EditorActionHandler uses when it opens
        // it.
        intent.putExtra("activity_id", activityId);
        intent.putExtra("total_likes", likesCount);
        wineListResultActivity.startActivity(intent);
    }
}
