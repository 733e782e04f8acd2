package measurement;

/** Supplies a measurement value. */
public interface ValueSupplier {
    Object buildEmptyResult();
}
