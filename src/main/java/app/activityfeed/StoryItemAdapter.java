/*
 * Holds the blur callback, blur listener and item listener it is given, and binds a story row by
 * setting only its title, from titleOf applied to the feed item's object.
 */
package app.activityfeed;

import androidx.fragment.app.FragmentActivity;

import com.soltator.views.PicassoHelper;

import adapters.AdapterHost;
import imaging.ImageBlurListener;

/** The row of a story the app tells: the line about its object. */
public class StoryItemAdapter extends FeedItemAdapter {
    public final PicassoHelper.BlurCallback blurCallback;
    public final ImageBlurListener blurListener;
    public ItemListener itemListener;

    public StoryItemAdapter(AdapterHost host, FragmentActivity activity, PicassoHelper.BlurCallback blurCallback, ImageBlurListener blurListener) {
        super(host, activity);
        this.blurCallback = blurCallback;
        this.blurListener = blurListener;
    }

    @Override
    public void bindItem(ItemViewHolder holder) {
        // Unlike TopStoriesItemAdapter.stories(), this does not check item for null, so an item
        // must be set before the row is bound.
        holder.title.setText(titleOf(item.getObject()));
    }
}
