/*
 * Pairs a list of top stories with a list of activity items. Both lists are stored by reference as
 * passed, and either may be null.
 */
package app.models;

import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.TopStory;

import java.util.List;

public class HomeFeed {
  public List<TopStory> topStories;
  public List<ActivityItem> activityItems;

  public HomeFeed(List<TopStory> topStories, List<ActivityItem> activityItems) {
    this.topStories = topStories;
    this.activityItems = activityItems;
  }
}
