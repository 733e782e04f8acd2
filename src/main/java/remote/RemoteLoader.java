package remote;

/** Loads from the backend; its callback gets the two texts that a load gives. */
public final class RemoteLoader {
    public interface Callback {
        void h(String first, String second);
    }
}
