package coroutines;

import java.util.concurrent.Executor;

/** Starts a piece of work of a scope (a screen's view model) on the given dispatcher. */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    public static void launch(Object scope, Executor dispatcher, int start, Runnable block, int flags, Object parent) {
        dispatcher.execute(block);
    }
}
