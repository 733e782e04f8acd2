package ui;

/**
 * Stand-in for Jetpack Compose's modifier (the code's short name; Compose is not served, and its
 * value classes can't be named from Java): an ordered chain of layout decorations.
 */
public interface Modifier {
    /** This modifier followed by other. */
    default Modifier then(Modifier other) {
        return new Chain(this, other);
    }

    final class Chain implements Modifier {
        public final Modifier outer;
        public final Modifier inner;

        public Chain(Modifier outer, Modifier inner) {
            this.outer = outer;
            this.inner = inner;
        }
    }
}
