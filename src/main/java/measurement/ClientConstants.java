package measurement;

/** The measurement client's constants. */
public final class ClientConstants {
}
