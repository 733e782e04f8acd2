package orders;

/** One option of an order, as the order summary lists it. */
public class OrderItem {
    public final String name;

    public OrderItem(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
