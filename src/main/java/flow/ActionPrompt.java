package flow;

/** A prompt of choices; its listener resets the choice. */
public final class ActionPrompt {
    public interface Listener {
        void resetSelection();
    }
}
