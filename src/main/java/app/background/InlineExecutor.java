/*
 * Executor that runs each task at once on the calling thread, so the work finishes before execute
 * returns.
 */
package app.background;

import java.util.concurrent.Executor;

public final class InlineExecutor implements Executor {

    public static final InlineExecutor DIRECT = new InlineExecutor(0);
    public static final InlineExecutor IMMEDIATE = new InlineExecutor(1);
    public static final InlineExecutor SAME_THREAD = new InlineExecutor(2);

    public final int mode;

    public InlineExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        // All three modes do the same thing, so mode only tells the shared instances apart.
        // Exceptions from the task reach the caller of execute.
        switch (this.mode) {
            case 0:
                runnable.run();
                break;
            case 1:
                runnable.run();
                break;
            default:
                runnable.run();
                break;
        }
    }
}
