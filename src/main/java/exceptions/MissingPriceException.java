package exceptions;

/** Thrown when a vintage has no stored price to format. */
public class MissingPriceException extends Exception {
    public MissingPriceException(long vintageId) {
        super("No price for vintage " + vintageId);
    }
}
