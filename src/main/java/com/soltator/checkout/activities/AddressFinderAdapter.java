package com.soltator.checkout.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.AddressWSPayload;

import java.util.List;

/** The address finder's results; a tap goes to the finder screen through callback. */
public class AddressFinderAdapter {
    public final List<AddressWSPayload> addresses;
    public final Object callback;

    public AddressFinderAdapter(List<AddressWSPayload> addresses, Object callback) {
        this.addresses = addresses;
        this.callback = callback;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
