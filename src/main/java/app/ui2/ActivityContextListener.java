package app.ui2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ActivityContextListener implements OnContextAvailableListener {
    public final VintageInfoBaseActivity activity;

    public ActivityContextListener(VintageInfoBaseActivity vintageInfoBaseActivity) {
        this.activity = vintageInfoBaseActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Runs when the activity's context first becomes available. inject prevents
        // repeated injection.
        this.activity.inject();
    }
}
