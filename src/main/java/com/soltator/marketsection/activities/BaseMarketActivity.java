package com.soltator.marketsection.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.soltator.activities.BaseActivity;
import com.soltator.retrofit.SoltatorGoRestInterface;

import androidx.core.widget.ContentLoadingProgressBar;

import com.soltator.jsonModels.PurchaseOrderBody;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubPayment;
import com.soltator.jsonModels.WineClubSubscriptionInfo;

import app.address.AddressFormValues;
import app.checkout.BillingDetailsBuilder;
import app.checkout.WineClubHelper;
import app.network.ApiClient;

/** The base of the market's screens: their toolbar, the scrim over the header image, the REST client. */
public class BaseMarketActivity extends BaseActivity implements app.history.ClubSubscriptionAdapter.ClubSubscriptionListener {
    public static final int REQUEST_CODE = 4100;
    /** The header's scroll offset at which the toolbar is fully shown. */
    public static final int DEFAULT_OFFSET = 0;
    public Toolbar toolbar;
    public View scrimView;
    public final SoltatorGoRestInterface api = ApiClient.getInstance().getService();
    // The wine club's subscription: its club, state, order and payment, and the progress shown while they load.
    public final SoltatorGoRestInterface wineClubService = api;
    public final BillingDetailsBuilder billingDetailsBuilder = new BillingDetailsBuilder();
    public WineClub wineClub;
    public WineClubSubscriptionInfo subscriptionInfo;
    public final androidx.lifecycle.MutableLiveData<WineClubSubscriptionInfo> subscriptionInfoData = new androidx.lifecycle.MutableLiveData<>();
    public PurchaseOrderBody purchaseOrder;
    public WineClubPayment wineClubPayment;
    public com.stripe.android.model.PaymentMethodCreateParams paymentParams;
    public com.soltator.jsonModels.address.AddressFormat addressFormat;
    public ContentLoadingProgressBar progress;
    // The wine club's shipments, the progress shown while they load and the band that lists them.
    public com.soltator.views.LoadingIndicator loadingIndicator;
    public com.soltator.jsonModels.Shipments shipments;
    // The reason screen's answers for a cancellation or skip in progress, and which reasons it asks for.
    public String pendingReason;
    public String pendingSubReason;
    public String pendingNote;
    public ReasonActivityWithBottomSheetBehaviour.ReasonType reasonType;
    public final BandSections bandSections = new BandSections();
    // A change of the subscription not sent yet, and its sending.
    public WineClubSubscriptionInfo pendingSubscription;
    public com.soltator.jsonModels.WineClubBody pendingChanges;
    // The signed-in user and the merchant whose wine club the screen shows.
    public com.soltator.restmanager.vivinomodels.UserBackend user;
    public com.soltator.restmanager.vivinomodels.MerchantBackend merchant;

    /** Sends the pending change of the subscription and forgets it once the backend took it; runs off the main thread. */
    public void saveChanges() {
        try {
            if (api.updateWineClubSubscription(wineClub.id, pendingSubscription.id, pendingChanges).execute().isSuccessful()) {
                pendingSubscription = null;
                pendingChanges = null;
            }
        } catch (java.io.IOException e) {
            com.soltator.CoreApplication.logException(e);
        }
    }

    /** Whether the shipments the backend sent hold at least one shipment. */
    public boolean hasShipments() {
        return shipments != null && shipments.shipments != null && !shipments.shipments.isEmpty();
    }

    /** Shows that the subscription is no longer active. */
    public void showInactiveSubscription() {
        android.widget.Toast.makeText(this, soltator.web.app.R.string.wine_club_subscription_inactive, android.widget.Toast.LENGTH_LONG).show();
    }

    /** The subscription header's action: the subscription's management screen. */
    public void handleAction() {
        startActivity(new android.content.Intent(this, WineClubSubscriptionManagementActivity.class).putExtra("wine_club_id", wineClub.id));
    }

    /** Keeps the addresses the form gave on the subscription. */
    public void submitAddress(AddressFormValues values) {
        subscriptionInfo.shippingAddress = values.shippingAddress;
        subscriptionInfo.billingAddress = values.billingAddress;
    }

    /** Shows the subscription as it now is in its sections, where the screen lists them. */
    public void refreshSubscription() {
        androidx.recyclerview.widget.RecyclerView list = findViewById(soltator.web.app.R.id.recycler_view);
        if (list != null && list.getAdapter() instanceof app.history.ClubSubscriptionAdapter) {
            ((app.history.ClubSubscriptionAdapter) list.getAdapter()).updateSubscription(subscriptionInfo);
        }
    }

    /** Hears the wine club and subscription that l3.m_2 task 3 hands back to the screen. */
    public static class SubscriptionListener implements ManagementCallback {
        public final BaseMarketActivity this$0;

        public SubscriptionListener(BaseMarketActivity activity) {
            this$0 = activity;
        }

        @Override
        public void onError(com.soltator.restmanager.jsonModels.Error error) {
            this$0.runOnUiThread(() -> {
                this$0.progress.hide();
                this$0.supportFinishAfterTransition();
                this$0.showInactiveSubscription();
            });
        }
    }

    /** Hears the subscription lookup's outcome, or that it failed. */
    public interface ManagementCallback extends WineClubHelper.SubscriptionCallback {
        void onError(com.soltator.restmanager.jsonModels.Error error);
    }

    /** The screen's bands; each stays null until the screen builds it. */
    public static class BandSections {
        public app.sections.BandSection bandSection;
    }
}
