package lists;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import models.CartItem;

/** The adapter of a cart's selectable rows; its listener hears when the selection changes. */
public abstract class CartController extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<CartItem> items;
    public Listener listener;

    public interface Listener {
        void onItemsChanged(List<CartItem> items);
    }
}
