package app.commands;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the app's commands one after another off the main thread, in the order they came. */
public class CommandQueue {
    private static final CommandQueue instance = new CommandQueue();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static CommandQueue getInstance() {
        return instance;
    }

    public void enqueue(Runnable command) {
        executor.execute(command);
    }
}
