package ui;

/** Helps a list screen; its callback is a marker that names no call of its own. */
public final class ListHelper {
    public interface Callback {
    }
}
