package app.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

import soltator.web.app.R;

/**
 * Sharing the app with friends, through the system's share sheet; opening a wine that no match has
 * been found for, and a user's profile.
 */
public final class UserFollowService {
    public static void shareApp(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_text, "https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_app)));
    }

    public static void openProfile(Context context, Long userId) {
        context.startActivity(new Intent().setClassName(context, "com.soltator.profile.UserProfileActivity").putExtra("arg_user_id", userId));
    }

    /**
     * Opens the preview of a scanned wine that awaits its match (by class name), with its label scan
     * and the user's wine; a vintage id and a source are passed on when given.
     */
    public static void openUnmatchedWine(Activity activity, LabelScan labelScan, UserVintage userVintage, Long vintageId, String source) {
        Intent intent = new Intent().setClassName(activity, "com.soltator.activities.UnmatchedPreviewActivity");
        if (labelScan != null) {
            intent.putExtra("local_label_id", labelScan.getLocal_id());
        }
        if (userVintage != null) {
            intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
        }
        if (vintageId != null) {
            intent.putExtra("VINTAGE_ID", vintageId);
        }
        if (source != null) {
            intent.putExtra("from", source);
        }
        activity.startActivity(intent);
    }
}
