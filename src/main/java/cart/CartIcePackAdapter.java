package cart;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import adapters.CompositeAdapter;
import app.checkout.IcePackAdapter;

/** A cart's ice pack row, drawn by its IcePackAdapter; no row while hidden or without one. */
public class CartIcePackAdapter extends RecyclerView.Adapter<IcePackAdapter.IcePackViewHolder> {
    public final CompositeAdapter parentAdapter;
    public IcePackAdapter icePack;
    public boolean visible;

    public CartIcePackAdapter(CompositeAdapter parentAdapter) {
        this.parentAdapter = parentAdapter;
    }

    @Override
    public int getItemCount() {
        return visible && icePack != null ? 1 : 0;
    }

    @Override
    public IcePackAdapter.IcePackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // IcePackAdapter inflates the layout it is given as the view type.
        return icePack.createViewHolder(parent, soltator.web.app.R.layout.cart_ice_pack_item);
    }

    @Override
    public void onBindViewHolder(IcePackAdapter.IcePackViewHolder holder, int position) {
        icePack.bindViewHolder(holder);
    }
}
