/*
 * Renders one card showing an order's shipping address, and adds the billing address only when it
 * differs from the shipping one. onCreateSectionedViewHolder inflates the card and picks its
 * heading from whether a pickup location was given. onBindSectionedViewHolder then fills in the
 * addresses. The shipping, billing and pickup values are fixed at construction and shared by both
 * steps.
 */
package app.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.sections.SectionedAdapter;

import com.soltator.databasemanager.othermodels.Address;
import com.soltator.jsonModels.Billing;
import com.soltator.jsonModels.Shipping;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.PickupLocation;
import com.soltator.views.TextUtils;

public class OrderAddressAdapter extends SectionedAdapter {

    /**
     * Every bind reads shipping.address and billing.address without null checks, so both objects
     * and their address fields must be non-null.
     */
    public final Shipping shipping;
    public final Billing billing;
    /**
     * May be null. It only decides the heading text, not which address is shown.
     */
    public final PickupLocation pickupLocation;

    public OrderAddressAdapter(HostFragment context, Shipping shipping, Billing billing, PickupLocation pickupLocation) {
        super(context);
        this.shipping = shipping;
        this.billing = billing;
        this.pickupLocation = pickupLocation;
    }

    @Override
    public AddressViewHolder onCreateSectionedViewHolder(ViewGroup parent) {
        AddressViewHolder addressViewHolder = new AddressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_history_shipping_item, parent, false));
        // The heading is chosen at creation rather than at bind. This works because pickupLocation
        // is final, so it is the same for every holder this adapter creates.
        if (pickupLocation != null) {
            addressViewHolder.shippingAddressHeading.setText(R.string.recipient_address);
        } else {
            addressViewHolder.shippingAddressHeading.setText(R.string.shipping_information);
        }
        return addressViewHolder;
    }

    @Override
    public void onBindSectionedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int section) {
        AddressViewHolder holder = (AddressViewHolder) viewHolder;
        // Card details are hidden on every bind of this card.
        holder.cardInformationContainer.setVisibility(View.GONE);

        holder.nameAndAddress.setText(TextUtils.getFormattedAddress(shipping.address));

        // Example: the same street, city and zip with a different name count as different
        // addresses, so the billing block is shown.
        boolean sameAddress = addressIsEqual(shipping.address, billing.address);
        // Both containers are switched together in each branch, so a recycled holder never keeps
        // the visibility from an earlier bind.
        if (!sameAddress) {
            holder.paymentInformationContainer.setVisibility(View.VISIBLE);
            holder.containerPaymentAddress.setVisibility(View.VISIBLE);
            holder.paymentAddress.setText(TextUtils.getFormattedAddress(billing.address));
        } else {
            holder.paymentInformationContainer.setVisibility(View.GONE);
            holder.containerPaymentAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Compares exactly six fields with android.text.TextUtils.equals, which treats two nulls as
     * equal. Any other Address fields are ignored, so addresses that differ only there count as
     * the same.
     */
    private boolean addressIsEqual(Address a1, Address a2) {
        return android.text.TextUtils.equals(a1.name, a2.name)
                && android.text.TextUtils.equals(a1.street, a2.street)
                && android.text.TextUtils.equals(a1.street2, a2.street2)
                && android.text.TextUtils.equals(a1.state, a2.state)
                && android.text.TextUtils.equals(a1.city, a2.city)
                && android.text.TextUtils.equals(a1.zip, a2.zip);
    }

    @Override
    public int getSectionCount() {
        // The adapter reports exactly one section.
        return 1;
    }

    /**
     * Inner holder that looks up its views once, so each bind only sets text and visibility.
     */
    public class AddressViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout cardInformationContainer;
        public LinearLayout paymentInformationContainer;
        public LinearLayout containerPaymentAddress;
        public TextView shippingAddressHeading;

        public TextView nameAndAddress;
        public TextView paymentAddress;

        public AddressViewHolder(View itemView) {
            super(itemView);
            this.cardInformationContainer = (LinearLayout) itemView.findViewById(R.id.card_information_container);
            this.paymentInformationContainer = (LinearLayout) itemView.findViewById(R.id.payment_information_container);
            this.containerPaymentAddress = (LinearLayout) itemView.findViewById(R.id.container_payment_address);
            this.shippingAddressHeading = itemView.findViewById(R.id.shipping_address_heading);

            this.nameAndAddress = (TextView) itemView.findViewById(R.id.nameAndAddress);
            this.paymentAddress = (TextView) itemView.findViewById(R.id.payment_address);
        }
    }
}
