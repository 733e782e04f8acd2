package inject;

/** A component, once available. */
public interface ValueProvider {
    Object get();
}
