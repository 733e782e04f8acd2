package app.auth;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import soltator.web.app.R;

/** Shared display rules, the Facebook permissions the app asks for, and keyboard and number helpers. */
public class Constants {
    public static final String TAG = "Soltator";
    public static final String[] READ_PERMISSIONS = {"public_profile", "email"};
    /** Asked again when a refreshed token lacks the friends list. */
    public static final String[] PERMISSIONS = {"public_profile", "email", "user_friends"}, FACEBOOK_PERMISSIONS = PERMISSIONS;

    /** The row of the user's followings (or other list of the type) for a backend user. */
    public static com.soltator.databasemanager.vivinomodels.OtherFollowers toOtherFollowers(com.soltator.restmanager.vivinomodels.UserBackend user, long ownerId,
            com.soltator.databasemanager.othermodels.FollowersType type) {
        return new com.soltator.databasemanager.vivinomodels.OtherFollowers(user.getId(), ownerId, type);
    }

    /** Tells that the social network's account is connected to no account here; after a saved state only when allowed to lose it. */
    public static void showSocialAccountDialog(androidx.fragment.app.FragmentActivity activity,
            com.soltator.settings.SocialMediaDialogFragmentCompat.SocialNetwork network, boolean allowStateLoss) {
        androidx.fragment.app.FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.isStateSaved() && !allowStateLoss) return;
        manager.beginTransaction().add(com.soltator.settings.SocialMediaDialogFragmentCompat.newInstance(network), "social_account")
                .commitAllowingStateLoss();
    }

    /**
     * Ends the sign-up: the sign-up step is forgotten and the other sign-up screens close; a screen
     * opened for a result returns to its opener, else the home screen opens with the link it was
     * started with (on a new task when newTask is true).
     */
    public static void completeSignUp(android.app.Activity activity, android.net.Uri data, boolean newTask) {
        com.soltator.CoreApplication.instance.getPreferences().edit().remove("registration_step").apply();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity)
                .sendBroadcast(new android.content.Intent("Create_New_Account_Activity_FINISH"));
        if (activity.getCallingActivity() == null) {
            android.content.Intent main = new android.content.Intent(activity, com.soltator.activities.MainActivity.class).setData(data)
                    .addFlags(newTask ? android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
                            : android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(main);
        }
        activity.finish();
    }

    /** Forgets a pending merge of a Facebook or Google+ account into the signed-in one. */
    public static void resetMergeFlags() {
        com.soltator.CoreApplication.instance.getPreferences().edit().remove("mergeFromFacebook").remove("mergeFromGoogleplus").apply();
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager keyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (keyboard != null && view != null) keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The English ordinal suffix of a rank: 1st, 2nd, 3rd, 4th, 11th, 12th, 13th, 21st. */
    public static String getOrdinalSuffix(Context context, int rank) {
        int tens = rank % 100, ones = rank % 10;
        return tens >= 11 && tens <= 13 || ones > 3 || ones == 0 ? "th" : ones == 1 ? "st" : ones == 2 ? "nd" : "rd";
    }

    /** An arrow for a rank that moved since the previous ranking; nothing for a new or unmoved rank. */
    public static void showRankChange(ImageView view, Integer rank, Integer previousRank) {
        if (rank == null || previousRank == null || rank.equals(previousRank)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setImageResource(rank < previousRank ? R.drawable.rank_up : R.drawable.rank_down);
    }

    /** A user as a social network friend row: followed or requested as the user's relationship says, with the given picture and rating. */
    public static com.soltator.databasemanager.vivinomodels.UsersFbFriends toFbFriend(com.soltator.restmanager.vivinomodels.UserBackend user, String iconUrl, Integer wineRating) {
        boolean following = user.relationship != null && user.relationship.getIs_followed_by_me();
        boolean requested = user.relationship != null && user.relationship.getFollow_requested();
        com.soltator.databasemanager.vivinomodels.UsersFbFriends friend = new com.soltator.databasemanager.vivinomodels.UsersFbFriends(null,
                com.soltator.CoreApplication.getCurrentUserId(), user.getId(), following,
                requested ? com.soltator.databasemanager.othermodels.RequestStatusType.pending : com.soltator.databasemanager.othermodels.RequestStatusType.none,
                user.getVisibility(), iconUrl, wineRating);
        friend.setAlias(user.alias);
        return friend;
    }
}
