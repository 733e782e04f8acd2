/*
 * Routes a click to one of sixteen screen actions, chosen by the integer kind given at
 * construction, with target cast to the type that kind expects. Kinds 0 to 14 each have their own
 * branch, and every other value falls to the friends-card branch. A branch either calls into the
 * target, starts an activity, or queues a network request whose callback receives the target.
 * Several branches log an analytics event built from the target's club and subscription fields.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.play.core.assetpacks.DeviceHelper;
import com.soltator.CoreApplication;
import com.soltator.activities.FindFriendsActivity;
import com.soltator.activities.HostActivity;
import com.soltator.activities.ReportInfoActivity;
import com.soltator.jsonModels.WineClubBody;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.BaseMarketActivity;
import com.soltator.marketsection.activities.ReferralCodeActivity;
import com.soltator.marketsection.activities.StylePageDetailActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.activities.WineClubPresentationActivity;
import com.soltator.marketsection.activities.WineClubPreviewBaseActivity;
import com.soltator.marketsection.fragments.OnboardingMessageFragment;
import com.soltator.marketsection.fragments.TasteProfileQuestionnaireCompleteFragment;
import com.soltator.marketsection.fragments.WineClubMaximumPricePickerBottomSheetDialogFragment;
import com.soltator.usercorrections.activities.EditWineActivity;
import com.soltator.wine_adventure.activities.FlurpActivity;
import com.soltator.wine_adventure.fragments.FlurpFragment;

import analytics.Analytics;
import app.auth.ToastHelper;
import analytics.Analytics.AnalyticsEvent;
import app.network.ApiClient;
import app.soldanor.PricePickerCallback;
import wine.correction.RematchClickListener;
import app.wine.ui.WineActionsDialog;
import friends.FriendsCard;
import holders.ActionRow;
import navigation.WineClubNavigator;
import styles.StyleCard;
import app.history.PickupLocationAdapter;
import market.cards.AddressFormSection;
import wineclub.SubscriptionActionsView;

/**
 * Each kind must be paired with a target of the class its branch casts to; any other class makes
 * the cast in onClick throw ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View click) {
        // Held once because the revoke-skip branch and the price-picker branch both log this same
        // event.
        AnalyticsEvent managementActionEvent = AnalyticsEvent.WINE_CLUB_MANAGEMENT_ACTION;
        switch (kind) {
            case 0: {
                ReferralCodeActivity a = (ReferralCodeActivity) target;
                a.shareReferralLink();
                break;
            }
            case 1: {
                UserPreferenceActivity a = (UserPreferenceActivity) target;
                // Switches the preference screen to the grapes section and shows its grape options
                // before setting the action text.
                a.selectSection(R.id.grapes);
                a.showOptions(a.grapeOptions);
                a.binding.actionText.setText(R.string.add_a_region);
                break;
            }
            case 2: {
                WineClubPresentationActivity a = (WineClubPresentationActivity) target;
                Analytics.getInstance().track(AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION, "Club ID", a.clubId, "Type", "Signup", "Page", "You\u2019re in control", "Action", "Preview");
                // The activity that started this screen receives RESULT_OK once it finishes.
                a.setResult(Activity.RESULT_OK);
                a.finish();
                break;
            }
            case 3: {
                WineClubPreviewBaseActivity a = (WineClubPreviewBaseActivity) target;
                a.openHelpCenterBrowser();
                break;
            }
            case 4: {
                PickupLocationAdapter a = (PickupLocationAdapter) target;
                // TextUtils.isEmpty is true for both null and an empty link, so no viewer is
                // launched without a URI to parse.
                if (TextUtils.isEmpty(a.location.map)) {
                    return;
                }
                // ACTION_VIEW lets the system pick an installed app that can handle the map link.
                a.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(a.location.map)));
                break;
            }
            case 5: {
                AddressFormSection a = (AddressFormSection) target;
                WineClubNavigator.open(a.context, a.wineClub.id, a.details, "Wine Club Subscription Management");
                break;
            }
            case 6: {
                BaseMarketActivity a = (BaseMarketActivity) ((SubscriptionActionsView) target).activity;
                // Revoking a skipped box needs a connection and an upcoming box
                if (DeviceHelper.isOnline() && a.subscriptionInfo.boxNext != null) {
                    // Each status goes through a null check, so a missing subscription status or
                    // previous box logs null instead of throwing; boxNext is already known to be
                    // non-null here.
                    Analytics.getInstance().track(managementActionEvent, "Club ID", a.wineClub.id, "Subscription status", a.subscriptionInfo.status != null ? a.subscriptionInfo.status.getTrackingName() : null, "Previous box status", a.subscriptionInfo.boxPrevious != null && a.subscriptionInfo.boxPrevious.status != null ? a.subscriptionInfo.boxPrevious.status.getTrackingName() : null, "Next box status", a.subscriptionInfo.boxNext.status != null ? a.subscriptionInfo.boxNext.status.getTrackingName() : null, "Type", "Subscription management", "Action", "Revoke skipping");
                    // The progress indicator is shown before the request is queued, and
                    // UnskipBoxCallback is given the same activity.
                    a.progress.show();
                    a.api.unSkipBox(a.subscriptionInfo.boxNext.id).enqueue(new UnskipBoxCallback(a));
                } else {
                    // Reached either when DeviceHelper.isOnline() is false or when there is no
                    // next box; both cases show the no-connection message.
                    ToastHelper.show(a, R.string.no_internet_connection);
                }
                break;
            }
            case 7: {
                StyleCard a = (StyleCard) target;
                Intent intent = new Intent(a.context, StylePageDetailActivity.class);
                // The detail screen receives the style's id under the key object_id.
                intent.putExtra("object_id", a.style.getId());
                a.context.startActivity(intent);
                break;
            }
            case 8: {
                OnboardingMessageFragment a = (OnboardingMessageFragment) target;
                a.listener.next();
                break;
            }
            case 9: {
                TasteProfileQuestionnaireCompleteFragment a = (TasteProfileQuestionnaireCompleteFragment) target;
                a.listener.onContinue();
                break;
            }
            case 10: {
                WineClubMaximumPricePickerBottomSheetDialogFragment a = (WineClubMaximumPricePickerBottomSheetDialogFragment) target;
                // Without options or subscription data the request body can't be built, so an
                // error toast is shown and nothing is sent.
                if (a.wineClubOptions == null || a.subscriptionInfo == null) {
                    CoreApplication.showToast(R.string.error);
                    return;
                }
                // The body sends the stored payment ids and both addresses together with the
                // chosen options.
                WineClubBody wineClubBody = new WineClubBody(a.subscriptionInfo.payment.paymentId, a.subscriptionInfo.payment.setupintentId, a.subscriptionInfo.shippingAddress, a.subscriptionInfo.billingAddress, a.wineClubOptions);
                ApiClient.getInstance().getService().updateWineClubSubscription(a.wineClubId, a.subscriptionInfo.id, wineClubBody).enqueue(new PricePickerCallback(a));
                // The event is logged right after the request is queued and before its result
                // arrives, so it is recorded whether the update succeeds or fails.
                Analytics.getInstance().track(managementActionEvent, "Club ID", a.wineClubId, "Subscription status", a.subscriptionInfo.status != null ? a.subscriptionInfo.status.getTrackingName() : null, "Previous box status", a.subscriptionInfo.boxPrevious != null && a.subscriptionInfo.boxPrevious.status != null ? a.subscriptionInfo.boxPrevious.status.getTrackingName() : null, "Next box status", a.subscriptionInfo.boxNext != null && a.subscriptionInfo.boxNext.status != null ? a.subscriptionInfo.boxNext.status.getTrackingName() : null, "Type", "Price options", "Action", "Subscription updated");
                break;
            }
            case 11: {
                EditWineActivity a = (EditWineActivity) target;
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(a);
                builder.setTitle(com.soltator.usercorrections.R.string.send_to_our_experts);
                builder.setMessage(com.soltator.usercorrections.R.string.send_to_experts_confirmation);
                // Only a positive button is set; confirming hands control to RematchClickListener
                // with the editing activity.
                builder.setPositiveButton(com.soltator.usercorrections.R.string.send_to_our_experts, new RematchClickListener(a));
                builder.create().show();
                break;
            }
            case 12: {
                ActionRow a = (ActionRow) target;
                a.listener.onActionClicked();
                break;
            }
            case 13: {
                FlurpFragment a = (FlurpFragment) target;
                FragmentActivity activity = a.getActivity();
                // The activity closes only when the fragment sits in a FlurpActivity; in any other
                // host, or when getActivity() is null, the click does nothing.
                if (activity instanceof FlurpActivity) {
                    FlurpActivity flurpActivity = (FlurpActivity) activity;
                    flurpActivity.setResult(Activity.RESULT_OK);
                    flurpActivity.supportFinishAfterTransition();
                }
                break;
            }
            case 14: {
                WineActionsDialog a = (WineActionsDialog) target;
                // Logged before the null checks, so the tap is recorded even when the dialog has
                // no vintage; the id is null whenever userVintage is null.
                Analytics.getInstance().track(AnalyticsEvent.WINE_BUTTON_EDIT, "Vintage id", a.userVintage != null ? a.userVintage.getVintage_id() : null);
                // With neither vintage there is nothing to edit or report, and the dialog stays
                // open.
                if (a.userVintage == null && a.vintage == null) {
                    return;
                }
                // Without a user vintage only the report screen is opened, keyed by the plain
                // vintage id.
                if (a.userVintage == null) {
                    Intent intent = new Intent(a.getActivity(), ReportInfoActivity.class);
                    if (a.vintage != null) {
                        intent.putExtra("VINTAGE_ID", a.vintage.getId());
                    }
                    if (a.getActivity() != null) {
                        // Request code 2005 is used on every path in this branch, so the host's
                        // onActivityResult sees the same code whichever screen was opened.
                        a.getActivity().startActivityForResult(intent, 2005);
                        // Only this path also sets the host activity's own result to RESULT_OK.
                        a.getActivity().setResult(Activity.RESULT_OK);
                    }
                } else {
                    if (a.userVintage.getLocal_vintage() == null) {
                        // The refresh runs before either screen is started; both screens are given
                        // the local id.
                        a.userVintage.refresh();
                    }
                    // When DeviceHelper.isOnline() is false the report screen opens instead of the editor,
                    // carrying whichever ids exist.
                    if (!DeviceHelper.isOnline()) {
                        Intent intent = new Intent(a.getActivity(), ReportInfoActivity.class);
                        if (a.vintage != null) {
                            intent.putExtra("VINTAGE_ID", a.vintage.getId());
                        }
                        if (a.userVintage != null) {
                            intent.putExtra("LOCAL_USER_VINTAGE_ID", a.userVintage.getLocal_id());
                        }
                        if (a.getActivity() != null) {
                            a.getActivity().startActivityForResult(intent, 2005);
                        }
                    } else {
                        Intent intent = new Intent(a.getActivity(), EditWineActivity.class);
                        // The editor receives only the local user vintage id.
                        intent.putExtra("LOCAL_USER_VINTAGE_ID", a.userVintage.getLocal_id());
                        if (a.getActivity() != null) {
                            a.getActivity().startActivityForResult(intent, 2005);
                        }
                    }
                }
                // Every path that gets here dismisses the dialog, including those where
                // getActivity() was null and nothing was started.
                a.dismiss();
                break;
            }
            default: {
                // Any kind outside 0 to 14 lands here.
                FriendsCard a = (FriendsCard) target;
                Analytics.getInstance().track(AnalyticsEvent.WINE_BUTTON_ADD_FRIENDS);
                // The card's activity must be a HostActivity, or the cast throws.
                Activity activity = (HostActivity) a.activity;
                activity.startActivity(new Intent(activity, FindFriendsActivity.class));
                break;
            }
        }
    }
}
