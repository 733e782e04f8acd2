package coroutines;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Where background work runs: io for network and disk. */
public final class DispatcherPool {
    public static final Executor io = Executors.newCachedThreadPool();

    private DispatcherPool() {
    }
}
