package transitions;

/** What a screen's shared-element exit transition hands back to the screen it returns to. */
public final class TransitionResult {
}
