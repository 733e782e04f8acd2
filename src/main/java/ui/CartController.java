package ui;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import cart.CartItem;

/** Shows a cart's tickable rows and tells its listener when one is ticked or unticked. */
public class CartController {
    public final Listener listener;

    public CartController(Listener listener) {
        this.listener = listener;
    }

    public void bindItem(CartItemHolder holder, CartItem item) {
        holder.check.setChecked(item.checked);
        holder.check.setOnClickListener(new ActionClickListener3(this, item, holder, 1));
    }

    public interface Listener {
        void onItemToggled(CartItem item);
    }

    /** A cart row: its tick box. */
    public static class CartItemHolder extends RecyclerView.ViewHolder {
        public final CompoundButton check;

        public CartItemHolder(View itemView, CompoundButton check) {
            super(itemView);
            this.check = check;
        }
    }
}
