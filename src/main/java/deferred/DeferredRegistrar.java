package deferred;

/** Registers with a component that becomes available later. */
public final class DeferredRegistrar {
    public interface Registrant {
        void register(DeferredProvider provider);
    }
}
