/*
 * Runs database work on one scheduled worker thread and sends every failure to the subclass
 * through handleError. The failure may be thrown straight out of the worker or captured inside a
 * completed Future. Subclasses supply only handleError; the constructor builds the executor and
 * its thread factory.
 */
package app.database.core;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import app.database.base.TaskScheduler;

public abstract class DatabaseExecutor implements TaskScheduler {

    public ScheduledThreadPoolExecutor executor;

    /**
     * Called on the worker thread itself, either from afterExecute or from the thread's
     * uncaught-exception handler.
     */
    public abstract void handleError(Throwable th);

    /**
     * Names each worker thread and makes it a daemon, so it does not keep the process alive. Any
     * exception that escapes the thread goes to handleError.
     */
    public class WorkerThreadFactory implements ThreadFactory {
        public WorkerThreadFactory() {
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread newThread = Executors.defaultThreadFactory().newThread(runnable);
            newThread.setName("FirebaseDatabaseWorker");
            newThread.setDaemon(true);
            newThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable th) {
                    DatabaseExecutor.this.handleError(th);
                }
            });
            return newThread;
        }
    }

    public DatabaseExecutor() {
        WorkerThreadFactory workerThreadFactory = new WorkerThreadFactory();
        // With a core size of 1, scheduled tasks run one at a time on a single thread.
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1, workerThreadFactory) {
            @Override
            public void afterExecute(Runnable runnable, Throwable th) {
                // Exceptions from tasks given to submit or schedule are captured in their Future
                // instead of being thrown, so th is null for them. Calling get() on the finished
                // Future brings the failure back out as an ExecutionException, whose cause is then
                // passed on.
                super.afterExecute(runnable, th);
                // Surface exceptions thrown inside completed futures
                if (th == null && (runnable instanceof Future)) {
                    Future future = (Future) runnable;
                    try {
                        if (future.isDone()) {
                            future.get();
                        }
                    } catch (CancellationException ignored) {
                    } catch (ExecutionException executionException) {
                        th = executionException.getCause();
                    } catch (InterruptedException interrupted) {
                        // Restores the interrupt flag so the interruption is not lost. A cancelled
                        // task counts as no error.
                        Thread.currentThread().interrupt();
                    }
                }
                if (th != null) {
                    DatabaseExecutor.this.handleError(th);
                }
            }
        };
        this.executor = scheduledThreadPoolExecutor;
        // The keep-alive time applies to idle threads beyond the core thread, or to the core
        // thread only if core time-out is enabled.
        scheduledThreadPoolExecutor.setKeepAliveTime(3L, TimeUnit.SECONDS);
    }
}
