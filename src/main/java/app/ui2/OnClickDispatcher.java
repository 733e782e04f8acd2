/*
 * Routes a tap to one of fourteen numbered behaviours or a default, chosen by the integer type
 * given at construction. Each behaviour casts the stored target to the class it expects, so type
 * and target must be paired correctly or the cast throws. Simple branches finish a screen, return
 * a result intent, start another activity under a request code, or send analytics before
 * navigating. The longest branch adds a wine to, or asks to remove it from, the user's saved wines
 * through local greenDAO queries and a scheduled worker. The default opens the review list with
 * whatever ids the navigator holds.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.play.core.assetpacks.DeviceHelper;
import com.soltator.CoreApplication;
import com.soltator.activities.AllReviewActivity;
import com.soltator.activities.BaseNavigationActivity;
import com.soltator.activities.CapturePostPhotoActivity;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.Progress;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.databasemanager.vivinomodels.QuickCompareDao;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.dialogfragments.QuestionDialogFragmentSupport;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineClubBox;
import com.soltator.marketsection.activities.BaseMarketActivity;
import com.soltator.marketsection.activities.ReasonActivityWithBottomSheetBehaviour;
import com.soltator.marketsection.activities.ReportSubmittedActivityWithBottomSheetBehaviour;
import com.soltator.marketsection.activities.SignalPriceRangeSelectorActivity;
import com.soltator.marketsection.activities.TasteProfileSearchSignalBaseActivity;
import com.soltator.marketsection.activities.UpsellingActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.activities.UserPreferenceStyleSearchActivity;
import com.soltator.marketsection.activities.WineClubMainActivity;
import com.soltator.marketsection.activities.WineClubPreviewActivity;
import com.soltator.marketsection.fragments.TasteProfileQuestionnaireAlternativeStyleFragment;
import com.soltator.marketsection.fragments.TasteProfileQuestionnairePreferredStyleFragment;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.settings.SettingsPreferenceFragment;
import com.soltator.wine_adventure.activities.WineAdventureActivity;
import com.soltator.workers.AddWineWorker;

import java.util.Date;

import app.adventure.AdventureManager;
import app.auth.ToastHelper;
import app.auth.PreferenceStore;
import app.auth.ScreenName;
import app.history.ObjectTabsAdapter;
import blur.BlurConfig;
import blurmodel.BlurParams;
import database.DaoProvider;
import dialogs.DialogHelper;
import events.UserVintageEvent;
import market.cards.AddressFormSection;
import market.cart.CartFragmentBase;
import market.readmore.ReadMoreAdapter;
import navigation.ActivityNavigator;
import navigation.NavigationHost;
import questionnaire.FrequencyLevel;
import tasteprofile.StyleOption;
import analytics.Analytics;
import app.wine.ui.WineActionsDialog;

import soltator.web.app.R;

public final class OnClickDispatcher implements View.OnClickListener {
    // Selects which of the click handlers below runs for the target
    public final int type;
    /**
     * The class depends on type. For type 10 it is a View whose context must be an Activity, for
     * type 5 an AddressFormSection, and for unlisted types an ActivityNavigator.
     */
    public final Object target;

    /**
     * No pairing check is made here. A mismatched target surfaces only as a ClassCastException on
     * the first click.
     */
    public OnClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every case returns right after its work, so none falls through into the next.
        switch (this.type) {
            case 0:
                ((ReportSubmittedActivityWithBottomSheetBehaviour) this.target).supportFinishAfterTransition();
                return;
            case 1: {
                SignalPriceRangeSelectorActivity priceRangeActivity = (SignalPriceRangeSelectorActivity) this.target;
                Intent resultIntent = new Intent();
                PriceRange range = priceRangeActivity.priceRange;
                // The currency is null when the activity has loaded no price range, while min and
                // max always come from the activity's getters.
                resultIntent.putExtra("CurrencyCode", range != null ? range.currency : null);
                resultIntent.putExtra("ARG_MIN_PRICE", priceRangeActivity.getMinPrice());
                resultIntent.putExtra("ARG_MAX_PRICE", priceRangeActivity.getMaxPrice());
                // The result is set before finishing so that the calling screen receives it in
                // onActivityResult.
                priceRangeActivity.setResult(Activity.RESULT_OK, resultIntent);
                priceRangeActivity.supportFinishAfterTransition();
                return;
            }
            case 2: {
                TasteProfileSearchSignalBaseActivity tasteProfileSearchSignalBaseActivity = (TasteProfileSearchSignalBaseActivity) this.target;
                // Reports a like for the search type and id the activity already holds. No screen
                // change happens here.
                tasteProfileSearchSignalBaseActivity.onLike(tasteProfileSearchSignalBaseActivity.searchType, tasteProfileSearchSignalBaseActivity.typeId);
                return;
            }
            case 3: {
                UserPreferenceActivity preferenceActivity = (UserPreferenceActivity) this.target;
                // Tab comes from the checked chip and Subtab from the pager's current page. The
                // cast requires the pager's adapter to be an ObjectTabsAdapter.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_TASTE_ACTION, "Action", "Add", "Tab", preferenceActivity.getTabName(preferenceActivity.chipGroup.getCheckedChipId()), "Subtab", ((ObjectTabsAdapter) preferenceActivity.binding.viewPager.getAdapter()).getTabName(preferenceActivity.binding.viewPager.getCurrentItem()));
                Analytics.getInstance().track(Analytics.AnalyticsEvent.PROFILE_TASTE_SHOW, "Tab", preferenceActivity.getTabName(preferenceActivity.chipGroup.getCheckedChipId()), "Page", "Search");
                Intent searchIntent = new Intent(preferenceActivity, UserPreferenceStyleSearchActivity.class);
                // The search screen gets the current tab's object type and the INTERESTED group.
                // Its answer returns to the preference activity under request code 10.
                searchIntent.putExtra("object_type", ((ObjectTabsAdapter) preferenceActivity.binding.viewPager.getAdapter()).objectType);
                searchIntent.putExtra("wine_preference_group", WinePreferenceGroup.INTERESTED);
                preferenceActivity.startActivityForResult(searchIntent, 10);
                return;
            }
            case 4: {
                WineClubMainActivity wineClubMainActivity = (WineClubMainActivity) this.target;
                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION, "Club ID", wineClubMainActivity.wineClubId, "Type", "Signup", "Page", "Main page", "Action", "Join");
                Intent previewIntent = new Intent(wineClubMainActivity, WineClubPreviewActivity.class);
                previewIntent.putExtra("wine_club_id", wineClubMainActivity.wineClubId);
                wineClubMainActivity.startActivity(previewIntent);
                // The preview is started before the main page finishes, so the main page is not
                // left behind it in the back stack.
                wineClubMainActivity.supportFinishAfterTransition();
                return;
            }
            case 5: {
                // The target is an AddressFormSection, but all the work uses the market activity
                // it holds.
                BaseMarketActivity y02 = ((AddressFormSection) this.target).activity;
                // Clears the reason, sub reason and note left from an earlier pass before a new
                // cancellation flow starts.
                y02.pendingReason = null;
                y02.pendingSubReason = null;
                y02.pendingNote = null;
                y02.reasonType = ReasonActivityWithBottomSheetBehaviour.ReasonType.CANCEL;
                SubscriptionStatus status = y02.subscriptionInfo.status;
                WineClubBox boxPrevious = y02.subscriptionInfo.boxPrevious;
                WineClubBox boxNext = y02.subscriptionInfo.boxNext;
                // Each status is sent as its tracking name, or null when the subscription status,
                // a box or a box status is missing. subscriptionInfo and wineClub themselves are
                // dereferenced, so they must be set.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_CLUB_MANAGEMENT_SHOW, "Club ID", y02.wineClub.id, "Subscription status", status != null ? status.getTrackingName() : null, "Previous box status", (boxPrevious != null && boxPrevious.status != null) ? boxPrevious.status.getTrackingName() : null, "Next box status", (boxNext != null && boxNext.status != null) ? boxNext.status.getTrackingName() : null, "Type", "Cancellation reasons");
                Intent intent = new Intent(y02, ReasonActivityWithBottomSheetBehaviour.class);
                intent.putExtra("WINE_CLUB_REASON_TYPE", y02.reasonType);
                // The reasons screen receives the CANCEL type, and its result comes back under
                // request code 9006.
                y02.startActivityForResult(intent, 9006);
                return;
            }
            case 6: {
                ReadMoreAdapter.ViewHolder holder = (ReadMoreAdapter.ViewHolder) this.target;
                // Lets the text show all its lines, then hides the button and drops its listener
                // so it cannot expand again.
                holder.textView.setLines(-1);
                holder.textView.setMaxLines(Integer.MAX_VALUE);
                holder.readMoreButton.setVisibility(View.GONE);
                holder.readMoreButton.setOnClickListener(null);
                return;
            }
            case 7: {
                CartFragmentBase cartFragment = (CartFragmentBase) this.target;
                // The event name depends on whether the cart is hosted in an UpsellingActivity.
                // Both variants carry the cart id.
                Analytics.getInstance().track(cartFragment.hostActivity instanceof UpsellingActivity ? Analytics.AnalyticsEvent.CART_BUTTON_CONTINUE_SHOPPING_UPSELL : Analytics.AnalyticsEvent.CART_BUTTON_CONTINUE_SHOPPING_SINGLE_CART, "Cart ID", cartFragment.cart.id);
                Intent exploreIntent = new Intent();
                // The explore screen is addressed by class name inside this app's package and
                // receives the cart's merchant id.
                exploreIntent.setClassName(CoreApplication.instance.getPackageName(), "com.soltator.activities.ExploreResultsActivity");
                exploreIntent.putExtra("merchant_id", cartFragment.cart.merchant_id);
                cartFragment.hostActivity.startActivity(exploreIntent);
                return;
            }
            // Both style fragments get the tapped view plus a fixed option: OFTEN for the
            // alternative style fragment and WHITE for the preferred style fragment.
            case 8:
                ((TasteProfileQuestionnaireAlternativeStyleFragment) this.target).setupOptionClicks(view, FrequencyLevel.OFTEN);
                return;
            case 9:
                ((TasteProfileQuestionnairePreferredStyleFragment) this.target).setOptionListener(view, StyleOption.WHITE);
                return;
            case 10:
                // The target view's context is cast to Activity, so the view must have been
                // created with an Activity context.
                DialogHelper.show(null, (Activity) ((View) this.target).getContext(), null);
                return;
            case 11: {
                Fragment settingsFragment = (SettingsPreferenceFragment) this.target;
                // Photo capture is only offered while online
                if (DeviceHelper.isOnline()) {
                    Intent photoIntent = new Intent(settingsFragment.getActivity(), CapturePostPhotoActivity.class);
                    photoIntent.putExtra("FROM_SCREEN", ScreenName.SETTINGS);
                    photoIntent.putExtra("CROP_ASPECT_RATIO_X", 3.0F);
                    photoIntent.putExtra("CROP_ASPECT_RATIO_Y", 1.0F);
                    // The crop ratio 3 by 1 is passed as floats. Starting from the fragment rather
                    // than its activity sends the result back to the fragment under request code
                    // 9009.
                    settingsFragment.startActivityForResult(photoIntent, 9009);
                } else {
                    // When offline, only a toast is shown and no screen is opened.
                    ToastHelper.show(settingsFragment.getActivity(), R.string.not_online_message);
                }
                return;
            }
            case 12: {
                WineAdventureActivity wineAdventureActivity = (WineAdventureActivity) this.target;
                // The adventure is saved only while its progress is NOT_STARTED. A missing
                // adventure is skipped, but a found one must have non-null progress.
                UserAdventure adventure = AdventureManager.getInstance().findAdventure(wineAdventureActivity.adventureId);
                if (adventure != null && Progress.ProgressStatus.NOT_STARTED.equals(adventure.progress.status)) {
                    AdventureManager.getInstance().save(adventure);
                }
                // Blurs the current image in place with radius 10 and sampling 2. An empty image
                // view skips the blur. The cast assumes the drawable is a BitmapDrawable.
                Drawable drawable = wineAdventureActivity.imageView.getDrawable();
                if (drawable != null) {
                    Context context = wineAdventureActivity.imageView.getContext();
                    new View(context).setTag("a");
                    BlurParams blurParams = new BlurParams();
                    blurParams.radius = 10;
                    blurParams.sampling = 2;
                    new BlurConfig.BlurTask(context, ((BitmapDrawable) drawable).getBitmap(), blurParams, false, null).into(wineAdventureActivity.imageView);
                }
                // Runs the motion layout to its end state and hides the header and footer. It then
                // shows the pending step, or step 0 when none is set.
                MotionLayout motionLayout = (MotionLayout) wineAdventureActivity.findViewById(R.id.motion_layout);
                motionLayout.transitionToEnd();
                wineAdventureActivity.hideView(wineAdventureActivity.headerView);
                wineAdventureActivity.hideView(wineAdventureActivity.footerView);
                wineAdventureActivity.showStep(wineAdventureActivity.pendingStep != null ? wineAdventureActivity.pendingStep.intValue() : 0);
                return;
            }
            case 13: {
                WineActionsDialog dialog = (WineActionsDialog) this.target;
                // With a saved entry the tap leads to removal, and without one it adds the wine.
                if (dialog.userVintage != null) {
                    // Already in My Wines: ask before removing it
                    FragmentManager fragmentManager = dialog.getFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Any earlier dialog under the same tag is removed in this transaction, so a
                    // new confirmation replaces it instead of stacking.
                    Fragment previous = dialog.getFragmentManager().findFragmentByTag("notificationDialog");
                    if (previous != null) {
                        transaction.remove(previous);
                    }
                    transaction.addToBackStack(null);
                    String title = dialog.getString(R.string.remove_from_my_wines_confirm_text);
                    String yesText = dialog.getString(R.string.remove);
                    String noText = dialog.getString(R.string.cancel);
                    QuestionDialogFragmentSupport question = new QuestionDialogFragmentSupport();
                    Bundle arguments = new Bundle();
                    arguments.putString("arg_title", title);
                    arguments.putString("arg_yes_text", yesText);
                    arguments.putString("arg_no_text", noText);
                    arguments.putInt("arg_calling_code", 3);
                    // Title, button labels and calling code 3 travel in the arguments bundle, so
                    // they survive the fragment being recreated.
                    question.setArguments(arguments);
                    question.show(transaction, "notificationDialog");
                } else {
                    // On the add path, an entry is found or built from the vintage or from the
                    // label scan. It is then written back, reported to the listener, and the
                    // dialog is closed.
                    UserVintage userVintage = null;
                    Vintage vintage = dialog.vintage;
                    if (vintage != null) {
                        LabelScan labelScan = dialog.labelScan;
                        long vintageId = vintage.getId();
                        // With a label scan, the entry is tied to that scan and the vintage id;
                        // otherwise it is keyed on the vintage id alone. The steps below write
                        // into the result, so the helper must return an object.
                        userVintage = labelScan != null ? PreferenceStore.userVintageForLabelScan(labelScan, Long.valueOf(vintageId)) : PreferenceStore.userVintageForVintage(vintageId);
                        // Copy the wishlist date from an existing entry for this vintage
                        org.greenrobot.greendao.query.QueryBuilder wishlistQuery = DaoProvider.getUserVintageDao().queryBuilder();
                        org.greenrobot.greendao.Property userIdProperty = UserVintageDao.Properties.User_id;
                        org.greenrobot.greendao.query.WhereCondition userCondition = userIdProperty.eq(CoreApplication.getCurrentUserId());
                        org.greenrobot.greendao.query.WhereCondition[] wishlistConditions = new org.greenrobot.greendao.query.WhereCondition[2];
                        org.greenrobot.greendao.Property vintageIdProperty = UserVintageDao.Properties.Vintage_id;
                        wishlistConditions[0] = vintageIdProperty.eq(dialog.vintage.getId());
                        wishlistConditions[1] = UserVintageDao.Properties.Wishlisted_at.isNotNull();
                        wishlistQuery.where(userCondition, wishlistConditions);
                        // count() runs as a separate query before the fetch. limit(1) keeps
                        // unique() to a single row when several entries are wishlisted.
                        if (wishlistQuery.count() > 0L) {
                            wishlistQuery.limit(1);
                            userVintage.setWishlisted_at(((UserVintage) wishlistQuery.unique()).getWishlisted_at());
                        }
                        // Copy the cellar count from the entry with the largest count
                        org.greenrobot.greendao.query.QueryBuilder cellarQuery = DaoProvider.getUserVintageDao().queryBuilder();
                        org.greenrobot.greendao.query.WhereCondition cellarUserCondition = userIdProperty.eq(CoreApplication.getCurrentUserId());
                        org.greenrobot.greendao.query.WhereCondition[] cellarConditions = new org.greenrobot.greendao.query.WhereCondition[2];
                        cellarConditions[0] = vintageIdProperty.eq(dialog.vintage.getId());
                        org.greenrobot.greendao.Property cellarCountProperty = UserVintageDao.Properties.Cellar_count;
                        cellarConditions[1] = cellarCountProperty.gt(0);
                        cellarQuery.where(cellarUserCondition, cellarConditions);
                        // Descending order with limit 1 yields the largest count: rows holding 2
                        // and 5 give 5. If no row is above zero, unique() returns null and the
                        // count is left as the helper set it.
                        cellarQuery.orderDesc(cellarCountProperty);
                        cellarQuery.limit(1);
                        UserVintage cellarVintage = (UserVintage) cellarQuery.unique();
                        if (cellarVintage != null) {
                            userVintage.setCellar_count(cellarVintage.getCellar_count());
                        }
                        // The worker receives this same object before the later update() writes it
                        // locally.
                        AddWineWorker.schedule(userVintage);
                    } else if (dialog.labelScan != null) {
                        // Without a vintage, the quick compare row for the scan's local id is
                        // looked up. unique() allows at most one such row.
                        org.greenrobot.greendao.query.QueryBuilder compareQuery = DaoProvider.getQuickCompareDao().queryBuilder();
                        org.greenrobot.greendao.query.WhereCondition labelCondition = QuickCompareDao.Properties.Label_id.eq(dialog.labelScan.getLocal_id());
                        org.greenrobot.greendao.query.WhereCondition[] moreConditions = new org.greenrobot.greendao.query.WhereCondition[0];
                        compareQuery.where(labelCondition, moreConditions);
                        QuickCompare compare = (QuickCompare) compareQuery.unique();
                        // Work goes on only when a compare row exists and neither matching nor
                        // upload of the scan has failed.
                        if (compare != null && dialog.labelScan.getMatch_status() != MatchStatus.Failed
                                && dialog.labelScan.getUpload_status() != UploadStatus.Failed) {
                            org.greenrobot.greendao.query.QueryBuilder userVintageQuery = DaoProvider.getUserVintageDao().queryBuilder();
                            org.greenrobot.greendao.query.WhereCondition ownerCondition = UserVintageDao.Properties.User_id.eq(CoreApplication.getCurrentUserId());
                            org.greenrobot.greendao.query.WhereCondition[] labelConditions = {UserVintageDao.Properties.Local_label_id.eq(dialog.labelScan.getLocal_id())};
                            userVintageQuery.where(ownerCondition, labelConditions);
                            userVintage = (UserVintage) userVintageQuery.unique();
                            // A new entry is made only when this user has none for the label. It
                            // is inserted first, then linked to the compare row and announced on
                            // the event bus. An entry that already exists is left as found and
                            // still updated below.
                            if (userVintage == null) {
                                userVintage = new UserVintage();
                                userVintage.setUser_id(CoreApplication.getCurrentUserId());
                                userVintage.setCreated_at(new Date());
                                userVintage.setLocal_label_id(dialog.labelScan.getLocal_id());
                                DaoProvider.getUserVintageDao().insert(userVintage);
                                compare.setUserVintage(userVintage);
                                compare.update();
                                dialog.eventBus.post(new UserVintageEvent(userVintage, Boolean.TRUE, Boolean.TRUE));
                            }
                        }
                    } else {
                        // With neither a vintage nor a scan, the case is only logged. userVintage
                        // stays null, so no update or listener call follows.
                        CoreApplication.logMessage("No vintage nor labelscan!");
                    }
                    // The entry is written back and the listener notified only when one was found
                    // or created.
                    if (userVintage != null) {
                        userVintage.update();
                        dialog.listener.onUserVintageChanged(userVintage);
                    }
                    dialog.dismiss();
                }
                // Closes the actions dialog on both paths. On the remove path, the confirmation
                // has already been shown through its own transaction.
                dialog.dismiss();
                return;
            }
            default: {
                // Any type not listed above ends here, with the target as an ActivityNavigator.
                // Only ids that are set go into the extras, so a navigator with only vintageId 42
                // sends just VINTAGE_ID and the other keys are absent, not null.
                ActivityNavigator navigator = (ActivityNavigator) this.target;
                NavigationHost host = navigator.host;
                Long localUserVintageId = navigator.localUserVintageId;
                Long vintageId = navigator.vintageId;
                Long labelId = navigator.labelId;
                Bundle extras = new Bundle();
                if (localUserVintageId != null) {
                    extras.putLong("LOCAL_USER_VINTAGE_ID", localUserVintageId);
                }
                if (vintageId != null) {
                    extras.putLong("VINTAGE_ID", vintageId);
                }
                if (labelId != null) {
                    extras.putLong("LABEL_ID", labelId);
                }
                ((BaseNavigationActivity) host).openActivityForResult(AllReviewActivity.class, extras, 20011);
                return;
            }
        }
    }
}
