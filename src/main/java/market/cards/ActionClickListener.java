/*
 * Routes a click to one of nine actions, chosen by the integer kind fixed at construction, on a
 * target whose type depends on that kind. Kinds 0 to 7 each cast the target to their own type, and
 * any other value falls to the wine-actions branch. Each branch calls into its target or a shared
 * singleton and returns, so one click runs one action. The caller must pair each kind with a
 * target of the matching type, or the click throws ClassCastException.
 */
package market.cards;

import android.content.Intent;
import android.view.View;

import com.google.android.play.core.assetpacks.DeviceHelper;
import com.soltator.CoreApplication;
import com.soltator.activities.ScannedAtActivity;
import com.soltator.activities.ScannedAtOfflineActivity;
import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.jsonModels.WineAdventure.ProgressBackend;
import com.soltator.marketsection.UpsellingFragment;
import com.soltator.marketsection.activities.RegionPageDetailActivity;
import com.soltator.marketsection.activities.TasteProfileQuestionnaireActivity;
import com.soltator.marketsection.activities.TasteProfileSearchActivity;
import com.soltator.marketsection.fragments.TasteProfileQuestionnaireAlternativeStyleFragment;
import com.soltator.settings.LogoPreference;
import com.soltator.views.AnimationUtils;
import com.soltator.views.PicassoHelper;
import com.soltator.wine_adventure.activities.MerchandizingFlurpActivity;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.DeleteUserPhotoWorker;

import java.util.Objects;

import location.LocationProvider;
import adventure.AdventureFragment;
import app.adventure.AdventureManager;
import analytics.Analytics;
import app.checkout.ShareHelper;
import app.merchandising.FeatureFlags;
import challenges.ChallengeFragment;
import questionnaire.FrequencyLevel;
import regions.RegionCard;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import upselling.UpsellingSection;
import app.wine.ui.WineActionsDialog;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick; 0 to 7 have their own cases and every other value,
     * negatives included, runs the default branch.
     */
    public final int kind;
    /**
     * Held as Object and cast only inside onClick, so a wrong type fails at click time rather than
     * at construction.
     */
    public final Object target;

    /**
     * The target comes first and the kind second, e.g. new ActionClickListener(this, 0) for the
     * taste-profile button.
     */
    public ActionClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TasteProfileAdapter tasteProfileAdapter = (TasteProfileAdapter) this.target;
                Objects.requireNonNull(tasteProfileAdapter);
                // With the flag on, the questionnaire opens with the "taste profile" extra false;
                // with it off, the search screen opens with no extras.
                if (FeatureFlags.isEnabled()) {
                    Intent intent = new Intent(tasteProfileAdapter.activity, TasteProfileQuestionnaireActivity.class);
                    intent.putExtra("taste profile", false);
                    tasteProfileAdapter.activity.startActivity(intent);
                } else {
                    tasteProfileAdapter.activity.startActivity(new Intent(tasteProfileAdapter.activity, TasteProfileSearchActivity.class));
                }
                // Runs after either branch, so every tap is tracked once whatever screen opened.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION, "Club ID", tasteProfileAdapter.clubId, "Type", "Signup", "Page", tasteProfileAdapter.getPageName(), "Action", "Shop onboarding");
                return;
            case 1:
                RegionCard regionCard = (RegionCard) this.target;
                Objects.requireNonNull(regionCard);
                Intent intent2 = new Intent(regionCard.context, RegionPageDetailActivity.class);
                // The detail screen gets only the region id under "object_id", not the region
                // object.
                intent2.putExtra("object_id", regionCard.region.getId());
                regionCard.context.startActivity(intent2);
                return;
            case 2:
                UpsellingSection.CartBindings cartBindings = (UpsellingSection.CartBindings) this.target;
                // The cart bindings are cast straight to UpsellingFragment, so this kind needs an
                // UpsellingFragment as its target.
                UpsellingFragment upsellingFragment = (UpsellingFragment) cartBindings;
                ShareHelper.share(upsellingFragment.vintages, upsellingFragment.order);
                return;
            case 3:
                ((TasteProfileQuestionnaireAlternativeStyleFragment) this.target).setupOptionClicks(view, FrequencyLevel.RARELY);
                return;
            case 4:
                LogoPreference logoPreference = (LogoPreference) this.target;
                Objects.requireNonNull(logoPreference);
                // The stored logo key is removed before the user record is touched, so the key is
                // gone even when there is no current user.
                CoreApplication.instance.getPreferences().edit().remove("pref_key_logo").apply();
                User user = LocationProvider.getCurrentUser();
                if (user != null) {
                    WineImage wine_image = user.getWineImage();
                    if (wine_image != null) {
                        wine_image.delete();
                    }
                    // The image id is cleared and saved even when the user had no wine image to
                    // delete.
                    user.setImage_id(null);
                    user.update();
                }
                // REPLACE makes the new job take the place of any pending job under
                // "queue_user_photo", so repeated taps leave one delete job queued.
                ExistingWorkPolicy workPolicy = ExistingWorkPolicy.REPLACE;
                ConnectedWorker.enqueueUnique("queue_user_photo", Data.EMPTY, DeleteUserPhotoWorker.class, workPolicy);
                // The placeholder is shown at once, without waiting for the worker to finish.
                logoPreference.logoImage.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
                return;
            case 5:
                MerchandizingFlurpActivity merchandizingFlurpActivity = (MerchandizingFlurpActivity) this.target;
                merchandizingFlurpActivity.onBackPressed();
                return;
            case 6:
                AdventureFragment adventureFragment = (AdventureFragment) this.target;
                Objects.requireNonNull(adventureFragment);
                AdventureManager k = AdventureManager.getInstance();
                UserAdventure userAdventure = adventureFragment.userAdventure;
                Objects.requireNonNull(k);
                // Progress is sent as VOTED before the vote view is hidden; hiding does not wait
                // for any result from the manager.
                k.updateProgress(userAdventure, new ProgressBackend(Progress.ProgressStatus.VOTED));
                adventureFragment.setVotingVisible(false);
                AnimationUtils.hideView(adventureFragment.voteView);
                return;
            case 7:
                ((ChallengeFragment) this.target).itemListener.onItemClick(Adventure.ItemType.FOOTER_CHALLENGE_INFO);
                return;
            default:
                WineActionsDialog wineActionsDialog = (WineActionsDialog) this.target;
                Objects.requireNonNull(wineActionsDialog);
                // Online opens ScannedAtActivity and also passes the label scan id; offline opens
                // ScannedAtOfflineActivity with only the user vintage and vintage ids. Each id is
                // added only when its object is non-null.
                if (DeviceHelper.isOnline()) {
                    Intent intent3 = new Intent(view.getContext(), ScannedAtActivity.class);
                    UserVintage userVintage = wineActionsDialog.userVintage;
                    if (userVintage != null) {
                        intent3.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                    }
                    LabelScan labelScan = wineActionsDialog.labelScan;
                    if (labelScan != null) {
                        intent3.putExtra("local_label_id", labelScan.getLocal_id());
                    }
                    Vintage vintage = wineActionsDialog.vintage;
                    if (vintage != null) {
                        intent3.putExtra("VINTAGE_ID", vintage.getId());
                    }
                    // Both branches use the same request code 14634, so the activity's result
                    // handler sees one code whichever screen was opened.
                    wineActionsDialog.getActivity().startActivityForResult(intent3, 14634);
                } else {
                    Intent intent4 = new Intent(view.getContext(), ScannedAtOfflineActivity.class);
                    UserVintage userVintage2 = wineActionsDialog.userVintage;
                    if (userVintage2 != null) {
                        intent4.putExtra("LOCAL_USER_VINTAGE_ID", userVintage2.getLocal_id());
                    }
                    Vintage vintage2 = wineActionsDialog.vintage;
                    if (vintage2 != null) {
                        intent4.putExtra("VINTAGE_ID", vintage2.getId());
                    }
                    wineActionsDialog.getActivity().startActivityForResult(intent4, 14634);
                }
                // The dialog is dismissed in both branches, after the screen has been started.
                wineActionsDialog.dismiss();
                return;
        }
    }
}
