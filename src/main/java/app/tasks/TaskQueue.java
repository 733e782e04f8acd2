package app.tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs a list's loads in the background, on at most the given number of threads. */
public class TaskQueue {
    public final Executor executor;

    public TaskQueue(int threads) {
        executor = Executors.newFixedThreadPool(threads);
    }
}
