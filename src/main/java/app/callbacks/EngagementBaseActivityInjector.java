package app.callbacks;

import com.soltator.activities.EngagementBaseActivity;

/** Injection entry point for EngagementBaseActivity, called once from InjectingActivity2.inject. */
public interface EngagementBaseActivityInjector {
    void injectEngagementBaseActivity(EngagementBaseActivity engagementBaseActivity);
}
