package app.auth;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserStatistics;

import app.network.ApiClient;
import database.DaoProvider;
import location.LocationProvider;

/** The app's process-wide flags, and the profile onboarding's levels and steps. */
public final class AppFlags {
    /** Set once a sign-up has made a new user. */
    public static boolean newUserCreated;
    /** Whether the signed-in user's data was set up; sign-out clears it. */
    public static boolean initialized;
    /** The profile shows its onboarding progress. */
    public static final boolean ONBOARDING_ENABLED = true;

    private AppFlags() {}

    /** Google's own sign-in is used where Google Play services are there; elsewhere the account picker. */
    public static boolean useGoogleSignIn() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(CoreApplication.instance) == ConnectionResult.SUCCESS;
    }

    /** A user who has no profile yet, on a device still signed in to Facebook, signs up with that account. */
    public static boolean isSignUpWithExistingFacebook(com.facebook.AccessToken account) {
        return account != null && !account.isExpired() && ApiClient.isAnonymous();
    }

    /** Find friends skips its prompt to connect a network once the user has connected Gmail's contacts. */
    public static boolean hideSocialPrompt() {
        return !android.text.TextUtils.isEmpty(CoreApplication.instance.getPreferences().getString("gmail_access_token", ""));
    }

    /** The two onboarding sheets: the first steps, then the level-up steps. */
    public enum UserLevel {
        BASIC("Basic"),
        LEVEL_UP("Level up");

        public final String label;

        UserLevel(String label) {
            this.label = label;
        }
    }

    /** One onboarding step, in the order its sheet shows it. */
    public enum OnboardingStep {
        CREATE_PROFILE(UserLevel.BASIC),
        SCAN_LABEL(UserLevel.BASIC),
        SEARCH_WINE(UserLevel.BASIC),
        RATE_WINE(UserLevel.BASIC),
        SET_PREF(UserLevel.BASIC),
        COMPARE_WINES(UserLevel.LEVEL_UP),
        FOLLOW_USER(UserLevel.LEVEL_UP),
        WISHLIST_WINE(UserLevel.LEVEL_UP),
        SCAN_LIST(UserLevel.LEVEL_UP);

        public final UserLevel level;

        OnboardingStep(UserLevel level) {
            this.level = level;
        }

        public static List<OnboardingStep> getSteps(UserLevel level) {
            List<OnboardingStep> steps = new ArrayList<>();
            for (OnboardingStep step : values()) {
                if (step.level == level) steps.add(step);
            }
            return steps;
        }

        /** Whether the user has done this step, from what the app keeps of them. */
        public boolean isCompleted() {
            User user = LocationProvider.getCurrentUser();
            UserStatistics stats = user != null ? user.getUserStatistics() : null;
            switch (this) {
                case CREATE_PROFILE:
                    return !ApiClient.isAnonymous();
                case SCAN_LABEL:
                    return DaoProvider.getLabelScanDao().count() > 0;
                case SEARCH_WINE:
                    return DaoProvider.getDaoSession().getWineSearchHistoryDao().count() > 0;
                case RATE_WINE:
                    return stats != null && stats.getRatings_count() != null && stats.getRatings_count() > 0;
                case SET_PREF:
                    return DaoProvider.getDaoSession().getUserWinePreferenceDao().count() > 0;
                case COMPARE_WINES:
                    return DaoProvider.getQuickCompareDao().count() > 0;
                case FOLLOW_USER:
                    return stats != null && stats.getFollowings_count() > 0;
                case WISHLIST_WINE:
                    return stats != null && stats.getWishlist_count() != null && stats.getWishlist_count() > 0;
                default:
                    // The app keeps no record of the wine lists it scanned.
                    return false;
            }
        }
    }

    /** How many of a level's steps the user has done; none without a level. */
    public static int getCompletedCount(UserLevel level) {
        int count = 0;
        if (level == null) return count;
        for (OnboardingStep step : OnboardingStep.getSteps(level)) {
            if (step.isCompleted()) count++;
        }
        return count;
    }
}
