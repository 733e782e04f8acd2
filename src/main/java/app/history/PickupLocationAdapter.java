/*
 * Shows one row describing a pickup location: its formatted address text, its opening hours and a
 * show-on-map link. The texts and the click listener are set once in onCreateViewHolder from the
 * location held by the section, so a later change to the location field only shows when a new
 * holder is created.
 */
package app.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.PickupLocation;

import app.checkout.PickupLocationFormatter;
import app.ui2.ActionClickListener;
import adapters.AdapterHost;
import sections.BandSection;

public class PickupLocationAdapter extends BandSection {
    public PickupLocation location;
    public Context context;

    public PickupLocationAdapter(AdapterHost fragment, Context context, PickupLocation location) {
        super(fragment);
        this.context = context;
        this.location = location;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PickupViewHolder holder = (PickupViewHolder) viewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_history_local_pickup_item, parent, false);
        PickupViewHolder holder = new PickupViewHolder(inflate);

        // location must be non-null here, because location.hours is read directly on the next
        // line.
        holder.infoView.setText(PickupLocationFormatter.format(location));
        holder.hoursView.setText(location.hours);

        // A tap on the map link goes through ActionClickListener with this section and the
        // constant 4.
        holder.showOnMapView.setOnClickListener(new ActionClickListener(this, 4));
        return holder;
    }

    @Override
    public int getItemCount() {
        // Always one row, which is the single holder whose texts were filled at creation.
        return 1;
    }

    public class PickupViewHolder extends RecyclerView.ViewHolder {
        public TextView infoView;
        public TextView hoursView;
        public TextView showOnMapView;

        public PickupViewHolder(View view) {
            super(view);

            infoView = (TextView) view.findViewById(R.id.local_pickup_info);
            hoursView = (TextView) view.findViewById(R.id.opening_hours);
            showOnMapView = (TextView) view.findViewById(R.id.show_on_map);
        }
    }
}
