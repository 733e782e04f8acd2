/*
 * Lists the stories of the current feed item. stories() reads the item's object as a list, and
 * both getItemCount and onBindViewHolder go through it, so a row's position indexes straight into
 * that list.
 */
package app.activityfeed;

import androidx.fragment.app.FragmentActivity;

import com.soltator.jsonModels.TopStory;

import java.util.Collections;
import java.util.List;

import adapters.AdapterHost;

/** The top stories card: a line for each story, about its activity's object. */
public class TopStoriesItemAdapter extends FeedItemAdapter {
    public TopStoriesItemAdapter(AdapterHost host, FragmentActivity activity) {
        super(host, activity);
    }

    @SuppressWarnings("unchecked")
    public List<TopStory> stories() {
        // A missing item or a non-list object gives an empty list, so the card has zero rows
        // instead of failing.
        return item != null && item.getObject() instanceof List ? (List<TopStory>) item.getObject() : Collections.emptyList();
    }

    @Override
    public int getItemCount() {
        return stories().size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        TopStory story = stories().get(position);
        // A story without an activity gets a null title.
        holder.title.setText(story.activity != null ? titleOf(story.activity.getObject()) : null);
    }

    @Override
    public void bindItem(ItemViewHolder holder) {
    }
}
