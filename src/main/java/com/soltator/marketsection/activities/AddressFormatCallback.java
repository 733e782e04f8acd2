package com.soltator.marketsection.activities;

import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.jsonModels.address.AddressFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the address format of the subscription's country, keeps it on the screen, progress hidden, lists the
 * subscription's sections and loads the shipments of the previous box's order.
 */
public class AddressFormatCallback implements Callback<AddressFormat> {
    public final BaseMarketActivity.SubscriptionListener listener;
    public final WineClub wineClub;
    public final WineClubSubscriptionInfo info;

    public AddressFormatCallback(BaseMarketActivity.SubscriptionListener listener, WineClub wineClub, WineClubSubscriptionInfo info) {
        this.listener = listener;
        this.wineClub = wineClub;
        this.info = info;
    }

    @Override
    public void onResponse(Call<AddressFormat> call, Response<AddressFormat> response) {
        listener.this$0.progress.hide();
        if (response.isSuccessful()) {
            listener.this$0.addressFormat = response.body();
            // The subscription's sections (first commit's ClubSubscriptionAdapter): the club, the boxes, the address.
            androidx.recyclerview.widget.RecyclerView list = listener.this$0.findViewById(soltator.web.app.R.id.recycler_view);
            BaseMarketActivity activity = listener.this$0;
            app.history.ClubSubscriptionAdapter adapter = new app.history.ClubSubscriptionAdapter(activity, response.body(), wineClub, info, activity);
            list.setAdapter(adapter);
            // The previous box's shipments, which the club row's "Track order" shows once they are in.
            if (adapter.clubSection.trackingLink != null) {
                activity.bandSections.bandSection = new app.sections.BandSection();
                activity.bandSections.bandSection.adapter = adapter;
                activity.loadingIndicator.show();
                activity.api.getShipments(adapter.clubSection.trackingLink).enqueue(new app.ui2.ShipmentsResponseCallback(activity));
            }
        }
    }

    @Override
    public void onFailure(Call<AddressFormat> call, Throwable t) {
        listener.this$0.progress.hide();
        com.soltator.CoreApplication.showNoConnectionMessage(listener.this$0);
    }
}
