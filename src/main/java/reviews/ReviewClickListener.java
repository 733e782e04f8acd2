package reviews;

import android.content.Intent;
import android.view.View;

import com.soltator.restmanager.vivinomodels.ReviewBackend;

/** A (target, argument, kind) click dispatcher; kind 17 opens a review's feed activity, with its comments. */
public final class ReviewClickListener implements View.OnClickListener {
    public final Object target;
    public final Object argument;
    public final int kind;

    public ReviewClickListener(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 17) {
            ReviewBackend review = (ReviewBackend) argument;
            // The comments screen is addressed by class name, as the app does where it is not compiled in.
            view.getContext().startActivity(new Intent().setClassName(view.getContext(), "com.soltator.activities.CommentFeedActivity")
                    .putExtra("activity_id", review.activity.id));
        }
    }
}
