package ui;

import android.content.Context;
import android.content.Intent;

import com.soltator.jsonModels.TopStory;

/** The feed's row of top stories; opening one shows the activity that tells it, with its comments. */
public class TopStoriesView {
    public final Context context;
    /** Who keeps the selected story (a MultiActionCallback). */
    public Object callback;

    public TopStoriesView(Context context) {
        this.context = context;
    }

    public void openStory(TopStory story) {
        if (story.activity == null) return;
        context.startActivity(new Intent().setClassName(context, "com.soltator.activities.CommentFeedActivity").putExtra("activity_id", story.activity.id));
    }
}
