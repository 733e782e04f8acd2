package upselling;

/** The upselling screen's cart part. */
public class UpsellingSection {
    /** Whoever holds the wines and the order that the cart part shows. */
    public interface CartBindings {
    }
}
