package measurement;

/** Holds the measurement client's constants. */
public final class ClientHolder {
    public static final ClientConstants INSTANCE = new ClientConstants();
}
