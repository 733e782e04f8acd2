package app.checkout;

/** The legal drinking age check before buying; who asked to be told once the user confirms is its Callback. */
public final class AgeGate {
    public static final AgeGate INSTANCE = new AgeGate();

    private AgeGate() {
    }

    /** Waits on the user's confirmation of age. */
    public interface Callback {
    }
}
