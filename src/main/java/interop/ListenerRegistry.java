package interop;

/** Where report hosts register to hear of new reports. */
public interface ListenerRegistry {
    void register(Object host);
}
