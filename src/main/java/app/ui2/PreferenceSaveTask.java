package app.ui2;

import com.soltator.marketsection.activities.UserPreferenceActivity;

import java.util.TimerTask;

/**
 * The taste profile's carousel turn: each run, from the screen's timer (every 4 s, RunnableDispatcher
 * kind 16), moves the pager one page on, on the main thread (CarouselAdvanceRunnable).
 */
public final class PreferenceSaveTask extends TimerTask {
    public final UserPreferenceActivity activity;

    public PreferenceSaveTask(UserPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.pagerAdapter == null) return;
        activity.runOnUiThread(new CarouselAdvanceRunnable(new CarouselHolder(activity), activity.binding.viewPager.getCurrentItem()));
    }
}
