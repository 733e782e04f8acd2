package orders;

/** An order being put together; its listener hears when it changes, and whether an option is selected. */
public class OrderRequest {
    public interface Listener {
        void onOrderUpdated(OrderRequest request, boolean selected);
    }
}
