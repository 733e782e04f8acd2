package com.soltator.marketsection.activities;

import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.jsonModels.address.AddressFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Receives the address format of the subscription's country, keeps it on the screen, progress hidden, and lists the subscription's sections. */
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
            list.setAdapter(new app.history.ClubSubscriptionAdapter(listener.this$0, response.body(), wineClub, info, listener.this$0));
        }
    }

    @Override
    public void onFailure(Call<AddressFormat> call, Throwable t) {
        listener.this$0.progress.hide();
    }
}
