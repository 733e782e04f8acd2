/*
 * Binds the finder's address list to plain text rows. The list is the caller's own, which the
 * finder clears, refills and then notifies. Each row's click listener receives this adapter, its
 * holder and kind 11; callback is stored exactly as given.
 */
package com.soltator.checkout.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.AddressWSPayload;

import java.util.List;

import app.ui.ItemClickListener;

/** The address finder's results, a row each; a tap goes to the finder screen through callback (ItemClickListener kind 11). */
public class AddressFinderAdapter extends RecyclerView.Adapter<AddressFinderAdapter.ViewHolder> {
    /**
     * Not a copy: whatever the finder puts in this list is what getItemCount and onBindViewHolder
     * read.
     */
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

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        // The listener is attached once per holder rather than on each bind. It is given the
        // holder instead of a position, because holders are reused for different positions.
        holder.itemView.setOnClickListener(new ItemClickListener(this, holder, 11));
        return holder;
    }

    /**
     * Each row shows only the address's display_text.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(addresses.get(position).display_text);
    }
}
