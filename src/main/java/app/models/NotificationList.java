/*
 * Wraps a list of notifications in a final field, stored by reference as passed, so later changes
 * to the list are visible.
 */
package app.models;

import com.soltator.jsonModels.Notification;

import java.util.List;

public class NotificationList {
  public final List<Notification> notifications;

  public NotificationList(List<Notification> notifications) {
    this.notifications = notifications;
  }
}
