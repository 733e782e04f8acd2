package app.history;

import adapters.AdapterHost;

import com.soltator.marketsection.activities.OrderHistoryParent;

/** The order details' list: its bands, and the screen that owns them. */
public class HostFragment extends AdapterHost {
    public final OrderHistoryParent owner;

    public HostFragment(OrderHistoryParent owner) {
        this.owner = owner;
    }
}
