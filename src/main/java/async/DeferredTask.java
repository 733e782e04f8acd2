/*
 * Holds a value given through set and passes it to listeners: those added before set are queued
 * and called when set runs, and those added afterwards are called at once with the stored value.
 */
package async;

import java.util.ArrayList;
import java.util.List;

/** A deferred value that is set once; each listener hears it, at once when it is already there. */
public class DeferredTask<T> implements Deferred<T> {
    public interface Listener<T> {
        void onResult(T value);
    }

    private final List<Listener<T>> listeners = new ArrayList<>();
    private T value;
    private boolean done;

    @Override
    public synchronized T get() {
        return value;
    }

    public void set(T result) {
        List<Listener<T>> waiting;
        synchronized (this) {
            value = result;
            done = true;
            // The listeners are copied and cleared under the lock but called outside it, so a
            // listener runs without holding this object's lock.
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Listener<T> listener : waiting) {
            listener.onResult(result);
        }
    }

    public void addListener(Listener<T> listener) {
        synchronized (this) {
            if (!done) {
                listeners.add(listener);
                return;
            }
        }
        listener.onResult(value);
    }
}
