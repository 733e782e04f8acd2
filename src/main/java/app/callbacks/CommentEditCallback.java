package app.callbacks;

import com.soltator.activities.CommentFeedActivity;

/** An edited comment's answer: as for a new comment, and the edit ends. */
public class CommentEditCallback extends CommentPostCallback {
    public CommentEditCallback(CommentFeedActivity activity) {
        super(activity);
    }
}
