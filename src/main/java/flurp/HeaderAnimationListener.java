package flurp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

import com.soltator.wine_adventure.activities.FlurpActivity;

/** Once the header covers the flurp screen, goes on to the next screen and closes this one. */
public class HeaderAnimationListener extends AnimatorListenerAdapter {
    public final FlurpActivity activity;
    public final Intent intent;

    public HeaderAnimationListener(FlurpActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
