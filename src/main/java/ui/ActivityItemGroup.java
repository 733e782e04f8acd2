/*
 * Builds the composite adapter for one activity feed item. A primary adapter is picked by the
 * item's object type, then a LikesAdapter and a CommentAdapter are appended after it. Unknown
 * types only log a warning and leave primary null, so the group then holds just the likes and the
 * comments. The callback, click flags and hidden background are set on the primary adapter here
 * instead of by each concrete adapter.
 */
package ui;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.activityfeed.CommentAdapter;
import app.activityfeed.FeedItemAdapter;
import app.activityfeed.LikesAdapter;
import app.activityfeed.StoryItemAdapter;
import app.activityfeed.TopStoriesItemAdapter;
import app.activityfeed.UserVintageItemAdapter;
import app.activityfeed.WebContentItemAdapter;

import com.soltator.jsonModels.ActivityItem;
import com.soltator.views.PicassoHelper;

import composite.CompositeAdapter;

import imaging.ImageBlurListener;

public class ActivityItemGroup extends CompositeAdapter {

    public final FeedItemAdapter primary;
    public final LikesAdapter header;
    public final CommentAdapter footer;

    public ActivityItemGroup(FragmentActivity activity, ActivityItem item, FeedItemAdapter.Callback callback, CommentAdapter.CommentListener commentListener, boolean userImagesButtonVisible, ImageBlurListener blurCallback) {

        // An ItemListener that overrides nothing, given to the user-vintage and story adapters so
        // that both hold a listener object.
        FeedItemAdapter.ItemListener defaultListener = new FeedItemAdapter.ItemListener() {
        };

        // Picks the adapter for the item's object type.
        switch(item.object_type) {
            case user_vintage:
                UserVintageItemAdapter userVintageAdapter = new UserVintageItemAdapter(this, activity, blurCallback);
                primary = userVintageAdapter;
                userVintageAdapter.itemListener = defaultListener;
                userVintageAdapter.showUserImagesButton = userImagesButtonVisible;
                break;
            case topStories:
                primary = new TopStoriesItemAdapter(this, activity);
                break;
            case story:
                // The activity is cast to PicassoHelper.BlurCallback, so story items need a host
                // activity that implements it or construction throws ClassCastException.
                StoryItemAdapter storyAdapter = new StoryItemAdapter(this, activity, (PicassoHelper.BlurCallback) activity, blurCallback);
                primary = storyAdapter;
                storyAdapter.itemListener = defaultListener;
                break;
            case web_content:
                primary = new WebContentItemAdapter(this, activity);
                break;
            default:
                Log.w("n",String.format("Unhandled type...: %s", item.object_type));
                primary = null;
                break;
        }
        // Shared flags are applied only when a primary adapter exists, and only then is it added,
        // so the null from the default branch never reaches adapters.
        if (primary != null) {
            primary.hideBackground = true;
            primary.callback = callback;
            primary.clickable = true;
            primary.actionsClickable = true;

            adapters.add(primary);
        }

        // Adapters are added in the order primary, likes, comments, and header and footer are kept
        // in fields for later access.
        adapters.add(header = new LikesAdapter(this, activity, item));

        footer = new CommentAdapter(this, activity, item, commentListener);
        // Only the footer's background is hidden here; the header keeps its own default.
        footer.hideBackground = true;
        adapters.add(footer);
    }
}
