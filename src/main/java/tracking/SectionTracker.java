package tracking;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Remembers which list items were already tracked as shown, so each is tracked once. */
public class SectionTracker {
    public static final Set<Object> tracked = Collections.synchronizedSet(new HashSet<>());

    public static void clear(Collection<?> items) {
        tracked.removeAll(items);
    }
}
