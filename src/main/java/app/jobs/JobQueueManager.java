package app.jobs;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

import app.jobs.messages.QueryMessage;

/**
 * The app's background job queue: one worker thread takes the queued jobs (Runnables) and query
 * messages in order. A query is answered on that thread, so it sees the queue as the jobs left it.
 */
public class JobQueueManager {
    /** QueryMessage.what that drops every job still waiting. */
    public static final int CLEAR = 5;

    public final MessageFactory messageFactory = new MessageFactory();
    public final LinkedBlockingQueue<Object> messageQueue = new LinkedBlockingQueue<>();
    private final Thread worker = new Thread(this::work, "JobQueueManager");

    public JobQueueManager() {
        worker.setDaemon(true);
        worker.start();
    }

    public void checkNotOnMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot call this method on the main thread");
        }
    }

    public void checkNotOnWorkerThread(String message) {
        if (Thread.currentThread() == worker) {
            throw new IllegalStateException(message);
        }
    }

    private void work() {
        while (true) {
            Object item;
            try {
                item = messageQueue.take();
            } catch (InterruptedException e) {
                return;
            }
            if (item instanceof BlockingRequest) {
                ((BlockingRequest<?>) item).answer(this);
            } else if (item instanceof Runnable) {
                ((Runnable) item).run();
            }
        }
    }

    /** Hands out a new message of the asked class. */
    public static class MessageFactory {
        public Object obtain(Class<?> type) {
            try {
                return type.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    /** Puts a query message on the queue and waits until the worker has answered it. */
    public static class BlockingRequest<T> {
        private final LinkedBlockingQueue<Object> queue;
        private final QueryMessage message;
        private final CountDownLatch answered = new CountDownLatch(1);
        /** How many jobs the answer dropped. */
        private int result;

        public BlockingRequest(LinkedBlockingQueue<Object> queue, QueryMessage message) {
            this.queue = queue;
            this.message = message;
        }

        public int await() {
            queue.add(this);
            try {
                answered.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return result;
        }

        void answer(JobQueueManager manager) {
            if (message.what == CLEAR) {
                int before = manager.messageQueue.size();
                manager.messageQueue.removeIf(item -> item instanceof Runnable);
                result = before - manager.messageQueue.size();
            }
            answered.countDown();
            if (message.callback != null) {
                message.callback.run();
            }
        }
    }
}
