package cart;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/** A cart's list, which may open expanded once its data is ready. */
public class CartFragment2 extends Fragment {
    public boolean isReady;
    public boolean shouldExpand;
    public boolean expanded;
    public RecyclerView.Adapter<?> adapter;
}
