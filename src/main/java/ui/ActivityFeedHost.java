package ui;

import app.activityfeed.CommentAdapter;
import app.activityfeed.FeedItemAdapter;

/** The screen that holds a feed of activities: its rows hand their item and comment actions to it. */
public interface ActivityFeedHost extends FeedItemAdapter.Callback, CommentAdapter.CommentListener {
}
