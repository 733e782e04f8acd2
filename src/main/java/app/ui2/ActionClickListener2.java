/*
 * Runs one of thirteen click actions, picked by the int kind fixed at construction; target is the
 * object that action works on. Each case 0 to 11 casts target to its own type, and any other kind
 * value falls to the search-bar branch. Each branch performs its action and returns, so no more
 * than one action runs per click. A kind paired with a target of a different type fails with a
 * ClassCastException at click time.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import analytics.Analytics;
import app.explore.WineExplorerSearchBar;
import app.history.ObjectTabsAdapter;
import app.lists.OverlayAdapter;
import app.market.band.PreferenceSuggestionsBand;
import app.scan.ScanPromptDialog;
import app.wine.ui.WineActionsDialog;
import com.soltator.CoreApplication;
import com.soltator.activities.AddPriceActivity;
import com.soltator.activities.ScanHost;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineClubBox;
import com.soltator.marketsection.activities.MixedCaseActivity;
import com.soltator.marketsection.activities.ReportSubmittedActivityWithBottomSheetBehaviour;
import com.soltator.marketsection.activities.TasteProfileSearchSignalBaseActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.fragments.TasteProfileQuestionnaireAlternativeStyleFragment;
import com.soltator.marketsection.fragments.TasteProfileQuestionnairePreferredStyleFragment;
import com.soltator.wine_adventure.activities.FlurpActivity;
import com.soltator.wine_adventure.activities.MerchandizingFlurpActivity;
import market.cards.ClubInfoSection;
import questionnaire.FrequencyLevel;
import tasteprofile.StyleOption;

import java.io.Serializable;

// Click listener shared by several screens; kind selects the action run on target.
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Values 0 to 11 each have a case, and every other value, such
     * as 12 or -1, runs the default branch.
     */
    public final int kind;
    /**
     * Must be an instance of the type that the branch for kind casts it to.
     */
    public final Object target;

    /**
     * The target comes first and the kind second, which is the reverse of the field order.
     */
    public ActionClickListener2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Calling supportFinishAfterTransition instead of finish lets a running
                // shared-element transition play in reverse before the activity closes.
                FragmentActivity reportSubmittedActivityWithBottomSheetBehaviour = (ReportSubmittedActivityWithBottomSheetBehaviour) this.target;
                reportSubmittedActivityWithBottomSheetBehaviour.supportFinishAfterTransition();
                return;
            case 1:
                TasteProfileSearchSignalBaseActivity tasteProfileSearchSignalBaseActivity = (TasteProfileSearchSignalBaseActivity) this.target;
                // The activity's own searchType and typeId are passed back to it, so the dislike
                // applies to whatever that screen is currently showing.
                tasteProfileSearchSignalBaseActivity.onDislike(tasteProfileSearchSignalBaseActivity.searchType, tasteProfileSearchSignalBaseActivity.typeId);
                return;
            case 2:
                ViewPager2 viewPager2 = ((UserPreferenceActivity) this.target).binding.viewPager;
                // The tab position is asked from the adapter rather than hard-coded, so the pager
                // still lands on ACHIEVEMENTS if tabs are reordered; true requests a smooth
                // scroll.
                viewPager2.setCurrentItem(((ObjectTabsAdapter) viewPager2.getAdapter()).indexOfTab(ObjectTabsAdapter.Tab.ACHIEVEMENTS), true);
                return;
            case 3:
                ClubInfoSection clubInfoSection = (ClubInfoSection) this.target;
                Analytics analytics = Analytics.getInstance();
                Analytics.AnalyticsEvent analyticsEvent = Analytics.AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION;
                // Twelve slots hold six name/value pairs that alternate label then value: Club ID,
                // three statuses, Type and Action.
                Serializable[] serializableArr = new Serializable[12];
                serializableArr[0] = "Club ID";
                serializableArr[1] = clubInfoSection.clubId;
                serializableArr[2] = "Subscription status";
                SubscriptionStatus subscriptionStatus = clubInfoSection.subscription.status;
                // A missing subscription status is tracked as null rather than causing a null
                // dereference.
                serializableArr[3] = subscriptionStatus != null ? subscriptionStatus.getTrackingName() : null;
                serializableArr[4] = "Previous box status";
                WineClubBox wineClubBox = clubInfoSection.subscription.boxPrevious;
                // A null value is sent when either the previous box itself or its status is
                // missing; the same applies to the next box below.
                serializableArr[5] = (wineClubBox == null || wineClubBox.status == null) ? null : wineClubBox.status.getTrackingName();
                serializableArr[6] = "Next box status";
                WineClubBox wineClubBox2 = clubInfoSection.subscription.boxNext;
                serializableArr[7] = (wineClubBox2 == null || wineClubBox2.status == null) ? null : wineClubBox2.status.getTrackingName();
                serializableArr[8] = "Type";
                serializableArr[9] = "Subscription management";
                serializableArr[10] = "Action";
                serializableArr[11] = "Box content";
                analytics.track(analyticsEvent, serializableArr);
                // The mixed-case screen is opened only after the event has been tracked, using the
                // section's own context and its mixedCase as the mixed_case extra.
                Intent intent = new Intent(clubInfoSection.context, MixedCaseActivity.class);
                intent.putExtra("mixed_case", clubInfoSection.mixedCase);
                clubInfoSection.context.startActivity(intent);
                return;
            case 4:
                OverlayAdapter.ViewHolder viewHolder = (OverlayAdapter.ViewHolder) this.target;
                // The click is forwarded to the real action view first. The overlay is then hidden
                // and its listener removed, so this forwarding happens once and later taps reach
                // the view directly.
                viewHolder.actionView.performClick();
                viewHolder.overlay.setVisibility(View.GONE);
                viewHolder.overlay.setOnClickListener(null);
                return;
            case 5:
                PreferenceSuggestionsBand preferenceSuggestionsBand = (PreferenceSuggestionsBand) this.target;
                // The event carries two name/value pairs: the band type and the chosen action.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Preference suggestions", "Action", "Go to taste profile");
                Intent intent2 = new Intent(preferenceSuggestionsBand.context, UserPreferenceActivity.class);
                preferenceSuggestionsBand.context.startActivity(intent2);
                return;
            case 6:
                TasteProfileQuestionnaireAlternativeStyleFragment tasteProfileQuestionnaireAlternativeStyleFragment = (TasteProfileQuestionnaireAlternativeStyleFragment) this.target;
                // The clicked view is paired with FrequencyLevel.SOMETIMES, so this listener only
                // suits the option meant for that level.
                tasteProfileQuestionnaireAlternativeStyleFragment.setupOptionClicks(view, FrequencyLevel.SOMETIMES);
                return;
            case 7:
                TasteProfileQuestionnairePreferredStyleFragment tasteProfileQuestionnairePreferredStyleFragment = (TasteProfileQuestionnairePreferredStyleFragment) this.target;
                // The clicked view is paired with StyleOption.SPARKLING.
                tasteProfileQuestionnairePreferredStyleFragment.setOptionListener(view, StyleOption.SPARKLING);
                return;
            case 8:
                FlurpActivity flurpActivity = (FlurpActivity) this.target;
                flurpActivity.onBackPressed();
                return;
            case 9:
                MerchandizingFlurpActivity merchandizingFlurpActivity = (MerchandizingFlurpActivity) this.target;
                Intent intent3 = new Intent();
                // The target activity is named by class-name string inside this app's package,
                // taken from the base context, not by a class literal.
                intent3.setClassName(merchandizingFlurpActivity.getBaseContext().getPackageName(), "com.soltator.activities.EditorialArticleActivity");
                intent3.putExtra("merchandizing campaign", merchandizingFlurpActivity.campaign);
                // Request code 667 routes the result back to this activity, and the bundle swaps
                // screens with the platform fade-in and fade-out animations.
                merchandizingFlurpActivity.startActivityForResult(intent3, 667, ActivityOptionsCompat.makeCustomAnimation(merchandizingFlurpActivity.getBaseContext(), android.R.anim.fade_in, android.R.anim.fade_out).toBundle());
                // After the launch, the campaign flurp status key is stored as 2; apply writes the
                // preference asynchronously.
                CoreApplication.instance.getPreferences().edit().putInt("MERCHANDIZING_CAMPAIGN_FLURP_STATUS", 2).apply();
                return;
            case 10:
                WineActionsDialog wineActionsDialog = (WineActionsDialog) this.target;
                FragmentActivity activity = wineActionsDialog.getActivity();
                UserVintage userVintage = wineActionsDialog.userVintage;
                Vintage vintage = wineActionsDialog.vintage;
                LabelScan labelScan = wineActionsDialog.labelScan;
                // The label id exists only when a label scan is attached to the dialog.
                Serializable local_id = labelScan != null ? labelScan.getLocal_id() : null;
                Intent intent4 = new Intent(activity, AddPriceActivity.class);
                intent4.putExtra("from", "AnalyzingActivity");
                // Each id extra is added only when its source is present, so the price screen sees
                // a missing key instead of a null value.
                if (vintage != null) {
                    intent4.putExtra("VINTAGE_ID", vintage.getId());
                }
                if (userVintage != null) {
                    intent4.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                }
                if (local_id != null) {
                    intent4.putExtra("local_label_id", local_id);
                }
                // The dialog's activity starts the price screen with request code 7000, so the
                // result reaches that activity and not this dialog. This call comes before
                // dismiss, while getActivity is still attached.
                wineActionsDialog.getActivity().startActivityForResult(intent4, 7000);
                wineActionsDialog.dismiss();
                return;
            // The dialog's listener must implement ScanHost; the scan starts with a null first
            // argument and all three flags false.
            case 11:
                ((ScanHost) ((ScanPromptDialog) this.target).listener).startLabelScan(null, false, false, false);
                return;
            default:
                // Default branch, reached by any kind outside 0 to 11.
                WineExplorerSearchBar wineExplorerSearchBar = (WineExplorerSearchBar) this.target;
                Intent intent5 = new Intent();
                intent5.setClassName(wineExplorerSearchBar.activity.getPackageName(), "com.soltator.activities.SearchWineActivity");
                intent5.putExtra("from", "WineExplorerFragment");
                // The clicked view becomes the shared element under the transition name
                // search_transition, so the search screen animates out of the bar that was tapped.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(wineExplorerSearchBar.activity, view, "search_transition");
                wineExplorerSearchBar.activity.startActivity(intent5, options.toBundle());
                return;
        }
    }
}
