/*
 * Wraps a single activity item in a public, reassignable field.
 */
package app.models;

import com.soltator.jsonModels.ActivityItem;

public class ActivityHolder {
  public ActivityItem activityItem;

  public ActivityHolder(ActivityItem activityItem) {
    this.activityItem = activityItem;
  }
}
