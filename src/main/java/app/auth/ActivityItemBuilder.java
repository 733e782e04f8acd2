package app.auth;

import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.TopStory;

import java.util.ArrayList;
import java.util.List;

/** Makes the top stories of the feed from the activities it showed: one for each whose object is known. */
public class ActivityItemBuilder {
    public List<TopStory> build(List<ActivityItem> items) {
        List<TopStory> stories = new ArrayList<>();
        for (ActivityItem item : items) {
            if (item.getObject() != null) {
                TopStory story = new TopStory();
                story.activity = item;
                stories.add(story);
            }
        }
        return stories;
    }
}
