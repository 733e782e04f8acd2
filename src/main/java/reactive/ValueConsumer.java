package reactive;

/** Takes each value a source gives. */
public interface ValueConsumer {
    void accept(Object value);
}
