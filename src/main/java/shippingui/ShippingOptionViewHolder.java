package shippingui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the shipping options. */
public class ShippingOptionViewHolder extends RecyclerView.ViewHolder {
    public ShippingOptionViewHolder(View itemView) {
        super(itemView);
    }
}
