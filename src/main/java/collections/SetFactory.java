package collections;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Makes the sets that listeners are kept in: a listener may be added or removed while the set is told of an event. */
public final class SetFactory {
    private SetFactory() {
    }

    public static <T> Set<T> newSet() {
        return new CopyOnWriteArraySet<>();
    }
}
