package app.social;

import android.app.Activity;
import android.content.Intent;

import soltator.web.app.R;

/** Sharing the app with friends, through the system's share sheet. */
public final class UserFollowService {
    public static void shareApp(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_text, "https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_app)));
    }
}
