package breadcrumbs;

import java.util.ArrayList;
import java.util.List;

import listeners.Listener;

/** The listeners that receive analytics events as crash-report breadcrumbs. */
public class ListenerGroup {
    public final List<Listener> listeners = new ArrayList<>();

    public void add(Listener listener) {
        listeners.add(listener);
    }
}
