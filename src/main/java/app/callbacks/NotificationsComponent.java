package app.callbacks;

import com.soltator.activities.NotificationsActivity;

/** Injection entry point for NotificationsActivity, called once from NotificationsActivityBase.inject. */
public interface NotificationsComponent {
    void inject(NotificationsActivity notificationsActivity);
}
