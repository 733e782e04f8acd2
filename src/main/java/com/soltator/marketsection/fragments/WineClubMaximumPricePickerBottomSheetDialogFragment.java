/*
 * Bottom sheet that lets a wine club subscriber pick a maximum price option. onCreate reads the
 * club id and subscription info from the arguments, and closes the sheet at once when the device
 * is offline. setupDialog inflates the sheet, fetches the wine clubs and binds the price options,
 * shipping note and description of the club whose id matches. It dismisses the sheet if the
 * request fails or no club matches. Dragging the sheet to hidden dismisses it through
 * sheetCallback, and onDetach asks the host activity to save pending subscription changes on a
 * background thread.
 */
package com.soltator.marketsection.fragments;

import app.actions.RemoveWineAction;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import app.checkout.WineClubHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.play.core.assetpacks.DeviceHelper;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubOptions;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity;
import com.soltator.marketsection.activities.BaseMarketActivity;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import app.network.ApiClient;

import analytics.Analytics;

public class WineClubMaximumPricePickerBottomSheetDialogFragment extends BottomSheetDialogFragment {
 public static final int DEFAULT_INDEX = 0;

 /**
  * Without this, a sheet swiped down to hidden would leave the dialog fragment attached. The
  * isAdded check skips dismissing a fragment that is already removed.
  */
 public final BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
  @Override
  public void onStateChanged(View bottomSheet, int newState) {
   if (newState == BottomSheetBehavior.STATE_HIDDEN && isAdded()) {
    dismiss();
   }
  }

  @Override
  public void onSlide(View bottomSheet, float slideOffset) {
  }
 };

 public long wineClubId;
 public WineClubSubscriptionInfo subscriptionInfo;
 public WineClubOptions wineClubOptions;

 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialogTransparentBackground);

  // Both arguments are read unconditionally. wineClubId selects the club in the response, and
  // subscriptionInfo sets the preselected option and the analytics values.
  wineClubId = getArguments().getLong("wine_club_id");
  subscriptionInfo = (WineClubSubscriptionInfo) getArguments().getSerializable("wine club sub info");
  if (!DeviceHelper.isOnline()) {
   CoreApplication.showNoConnectionMessage(getActivity());
   dismissAllowingStateLoss();
  }
 }

 @Override
 public void onDetach() {
  super.onDetach();
  try {
   BaseMarketActivity subscriptionManagementActivity = (WineClubSubscriptionManagementActivity) getActivity();
   // Saving runs only when the host holds both a pending subscription and pending changes. The
   // single-thread executor is shut down right after queuing, so the queued save still runs but
   // the executor accepts no more work.
   if (subscriptionManagementActivity.pendingSubscription != null && subscriptionManagementActivity.pendingChanges != null) {
    ExecutorService executor = Executors.newSingleThreadExecutor();
    executor.execute(() -> subscriptionManagementActivity.saveChanges());
    executor.shutdown();
   }
  } catch (Exception exc) {
   // Ignored: the host may be gone or not a subscription management activity.
  }
 }

 @Override
 @SuppressLint("RestrictedApi")
 public void setupDialog(final Dialog dialog, int style) {
  super.setupDialog(dialog, style);
  final View contentView = View.inflate(getContext(), R.layout.bottom_sheet_wine_club_maximum_price_picker, null);
  dialog.setContentView(contentView);
  final ContentLoadingProgressBar loadingProgressBar = contentView.findViewById(R.id.progress_bar);
  final ViewGroup nestedScrollView = contentView.findViewById(R.id.nested_scroll_view);

  View done = contentView.findViewById(R.id.done);
  done.setOnClickListener(v -> dismiss());

  // Requests the clubs for the current country code and searches the list for wineClubId, rather
  // than fetching one club by id.
  Call<List<WineClub>> call = ApiClient.getInstance().getApi().getWineClubs(ApiClient.getCountryCode(), WineClubHelper.wineClubsQuery);
  call.enqueue(new Callback<List<WineClub>>() {
   @Override
   public void onFailure(Call<List<WineClub>> call, Throwable t) {
    // Retrofit can deliver the result after the fragment has been removed, so both callbacks
    // return early instead of touching a detached fragment.
    if (!isAdded()) {
     return;
    }
    dismiss();
   }

   @Override
   public void onResponse(Call<List<WineClub>> call, Response<List<WineClub>> resp) {
    if (!isAdded()) {
     return;
    }
    if (resp.isSuccessful() && resp.body() != null) {
     // The first club whose id equals wineClubId is bound, and the method returns. An unsuccessful
     // response, a null body or no match all fall through to dismiss.
     for (WineClub wineClub : resp.body()) {
      if (wineClubId == wineClub.id) {
       int selectedOption = WineClubHelper.getSelectedIndex(wineClub, subscriptionInfo);
       WineClubOptions options = wineClub.options;
       RemoveWineAction listener = new RemoveWineAction(this, wineClub);
       WineClubHelper.bindPriceOptions(nestedScrollView, options, selectedOption, listener);
       nestedScrollView.setVisibility(View.VISIBLE);
       // The outer instance is named explicitly because, inside this anonymous Callback, a plain
       // this (as passed to RemoveWineAction above) is the callback itself.
       WineClubMaximumPricePickerBottomSheetDialogFragment.this.bindShippingInfo(contentView, wineClub);
       WineClubMaximumPricePickerBottomSheetDialogFragment.this.bindPriceDescription(contentView, wineClub);
       // The spinner is hidden only after the options, shipping note and description are bound.
       loadingProgressBar.hide();
       return;
      }
     }
    }
    dismiss();
   }
  });
  try {
   // The behaviour is looked up on the content view's parent inside the dialog. If that parent has
   // no BottomSheetBehavior, from throws, the error is only logged, and hiding the sheet by
   // dragging will not dismiss the fragment.
   BottomSheetBehavior behavior = BottomSheetBehavior.from((View) contentView.getParent());
   behavior.addBottomSheetCallback(sheetCallback);
  } catch (Exception e) {
   CoreApplication.logException(e);
  }

  // Tracked as soon as the sheet is set up, before the club request returns. Each box status is
  // sent as null when that box or its status is missing.
  Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_CLUB_MANAGEMENT_SHOW,
   "Club ID", wineClubId,
   "Subscription status", subscriptionInfo.status != null ? subscriptionInfo.status.getTrackingName() : null,
   "Previous box status", subscriptionInfo.boxPrevious != null && subscriptionInfo.boxPrevious.status != null ?
    subscriptionInfo.boxPrevious.status.getTrackingName() : null,
   "Next box status", subscriptionInfo.boxNext != null && subscriptionInfo.boxNext.status != null ?
    subscriptionInfo.boxNext.status.getTrackingName() : null,
   "Type", "Price options");
 }

 private void bindShippingInfo(View view, WineClub wineClub) {
  TextView shippingPriceExtra = view.findViewById(R.id.maximum_price_shipping);
  // The shipping note is shown only when the club's price info marks shipping as extra; otherwise
  // the view is removed from the layout.
  if (WineClubHelper.getPriceInfo(wineClub).shippingExtra) {
   shippingPriceExtra.setVisibility(View.VISIBLE);
   shippingPriceExtra.setText(WineClubHelper.getShippingText());
  } else {
   shippingPriceExtra.setVisibility(View.GONE);
  }
 }

 private void bindPriceDescription(View view, WineClub wineClub) {
  WineClubHelper.setDescription((TextView) view.findViewById(R.id.maximum_price_container_description), R.string.wine_club_price_description, wineClub);
 }
}
