/*
 * Supplies the onboarding pages for a pager, choosing which steps appear by the user level given
 * at construction. getCount fixes how many pages exist, stepForLevel turns a page position into an
 * onboarding step, and getItem turns that step into a page from a fixed set of image, title,
 * description, button and curve resources. BASIC users get five pages, every other non-null level
 * four, and a null level none.
 */
package ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.auth.AppFlags;

import com.soltator.fragments.ProfileOnboardingPagerFragment;
import com.soltator.views.R;

public class ProfileOnboardingPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    /**
     * Read by getCount and passed to stepForLevel in getItem; it is final, so a different level
     * needs a new adapter.
     */
    public final AppFlags.UserLevel userLevel;

    public ProfileOnboardingPagerAdapter(FragmentManager fm, AppFlags.UserLevel userLevel) {
        // Behavior value 1 is FragmentStatePagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
        // so only the page on screen reaches the resumed state.
        super(fm, 1);
        this.userLevel = userLevel;
    }

    @Override
    public Fragment getItem(int position) {
        AppFlags.OnboardingStep step = stepForLevel(userLevel, position);
        // The default label shares the CREATE_PROFILE body, and stepForLevel never returns null,
        // so the switch always gets a step. Image drawables come from the views module's R class,
        // while strings and curve drawables come from the app's R class.
        switch (step) {
            default:
            case CREATE_PROFILE: {
                return ProfileOnboardingPagerFragment.Q(AppFlags.OnboardingStep.CREATE_PROFILE, R.drawable.profile_onboarding_profile, soltator.web.app.R.string.profile_onboarding_create_profile, soltator.web.app.R.string.profile_onboarding_create_profile_description, soltator.web.app.R.string.profile_onboarding_create_profile_button, soltator.web.app.R.drawable.profile_onboarding_curve_1);
            }
            case SCAN_LABEL: {
                return ProfileOnboardingPagerFragment.Q(AppFlags.OnboardingStep.SCAN_LABEL, R.drawable.profile_onboarding_scan, soltator.web.app.R.string.profile_onboarding_scan_label, soltator.web.app.R.string.profile_onboarding_scan_label_description, soltator.web.app.R.string.profile_onboarding_scan_label_button, soltator.web.app.R.drawable.profile_onboarding_curve_2);
            }
            case SEARCH_WINE: {
                return ProfileOnboardingPagerFragment.Q(AppFlags.OnboardingStep.SEARCH_WINE, R.drawable.profile_onboarding_search, soltator.web.app.R.string.profile_onboarding_search_wine, soltator.web.app.R.string.profile_onboarding_search_wine_description, soltator.web.app.R.string.profile_onboarding_search_wine_button, soltator.web.app.R.drawable.profile_onboarding_curve_3);
            }
            case RATE_WINE: {
                return ProfileOnboardingPagerFragment.Q(AppFlags.OnboardingStep.RATE_WINE, R.drawable.profile_onboarding_rate, soltator.web.app.R.string.profile_onboarding_rate_wine, soltator.web.app.R.string.profile_onboarding_rate_wine_description, soltator.web.app.R.string.profile_onboarding_rate_wine_button, soltator.web.app.R.drawable.profile_onboarding_curve_4);
            }
            case SET_PREF: {
                return ProfileOnboardingPagerFragment.Q(AppFlags.OnboardingStep.SET_PREF, R.drawable.profile_onboarding_prefs, soltator.web.app.R.string.profile_onboarding_set_pref, soltator.web.app.R.string.profile_onboarding_set_pref_description, soltator.web.app.R.string.profile_onboarding_set_pref_button, soltator.web.app.R.drawable.profile_onboarding_curve_5);
            }
            case SCAN_LIST: {
                // SCAN_LIST is the first page for LEVEL_UP users and reuses curve 2, so the
                // level-up pages run through curves 2 to 5.
                return ProfileOnboardingPagerFragment.Q(AppFlags.OnboardingStep.SCAN_LIST, R.drawable.profile_onboarding_winelist, soltator.web.app.R.string.profile_onboarding_scan_list, soltator.web.app.R.string.profile_onboarding_scan_list_description, soltator.web.app.R.string.profile_onboarding_scan_list_button, soltator.web.app.R.drawable.profile_onboarding_curve_2);
            }
            case COMPARE_WINES: {
                return ProfileOnboardingPagerFragment.Q(AppFlags.OnboardingStep.COMPARE_WINES, R.drawable.profile_onboarding_compare, soltator.web.app.R.string.profile_onboarding_compare_wines, soltator.web.app.R.string.profile_onboarding_compare_wines_description, soltator.web.app.R.string.profile_onboarding_compare_wines_button, soltator.web.app.R.drawable.profile_onboarding_curve_3);
            }
            case FOLLOW_USER: {
                return ProfileOnboardingPagerFragment.Q(AppFlags.OnboardingStep.FOLLOW_USER, R.drawable.profile_onboarding_follow, soltator.web.app.R.string.profile_onboarding_follow_user, soltator.web.app.R.string.profile_onboarding_follow_user_description, soltator.web.app.R.string.profile_onboarding_follow_user_button, soltator.web.app.R.drawable.profile_onboarding_curve_4);
            }
            case WISHLIST_WINE: {
                return ProfileOnboardingPagerFragment.Q(AppFlags.OnboardingStep.WISHLIST_WINE, R.drawable.profile_onboarding_wishlist, soltator.web.app.R.string.profile_onboarding_wishlist_wine, soltator.web.app.R.string.profile_onboarding_wishlist_wine_description, soltator.web.app.R.string.profile_onboarding_wishlist_wine_button, soltator.web.app.R.drawable.profile_onboarding_curve_5);
            }
        }
    }


    /**
     * Starts from CREATE_PROFILE and only overrides it for known positions. BASIC maps 0 to 4 to
     * create profile, scan label, search wine, rate wine and set preferences, and any other
     * position stays CREATE_PROFILE. LEVEL_UP maps 1 to 3 to compare, follow and wishlist, and any
     * other position, including 0, to SCAN_LIST. Any other level, including null, gets
     * CREATE_PROFILE for every position.
     */
    public AppFlags.OnboardingStep stepForLevel(AppFlags.UserLevel userLevel, int position) {
        AppFlags.OnboardingStep step = AppFlags.OnboardingStep.CREATE_PROFILE;
        if (AppFlags.UserLevel.BASIC.equals(userLevel)) {
            switch (position) {
                case 1:
                    step = AppFlags.OnboardingStep.SCAN_LABEL;
                    break;
                case 2:
                    step = AppFlags.OnboardingStep.SEARCH_WINE;
                    break;
                case 3:
                    step = AppFlags.OnboardingStep.RATE_WINE;
                    break;
                case 4:
                    step = AppFlags.OnboardingStep.SET_PREF;
                    break;
            }
        } else if (AppFlags.UserLevel.LEVEL_UP.equals(userLevel)) {
            switch (position) {
                case 1:
                    step = AppFlags.OnboardingStep.COMPARE_WINES;
                    break;
                case 2:
                    step = AppFlags.OnboardingStep.FOLLOW_USER;
                    break;
                case 3:
                    step = AppFlags.OnboardingStep.WISHLIST_WINE;
                    break;
                default:
                    step = AppFlags.OnboardingStep.SCAN_LIST;
                    break;
            }
        }
        return step;
    }

    @Override
    public int getCount() {
        // A null level yields no pages, so the pager shows nothing.
        if (userLevel == null) {
            return 0;
        }
        // The counts match stepForLevel: five BASIC positions (0 to 4) and four for LEVEL_UP (0 to
        // 3); a level that is neither still gets four pages, all CREATE_PROFILE.
        return AppFlags.UserLevel.BASIC.equals(userLevel) ? 5 : 4;
    }
}
