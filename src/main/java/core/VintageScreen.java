package core;

/** A screen about one vintage. */
public final class VintageScreen {
    private VintageScreen() {
    }

    /** The screen tells which vintage it shows. */
    public interface Host {
        long getCurrentVintageId();
    }
}
