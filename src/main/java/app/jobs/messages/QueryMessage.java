package app.jobs.messages;

/**
 * A question put to the job queue's worker thread: what names it (JobQueueManager.CLEAR drops the
 * jobs that wait), callback, when set, runs once it is answered.
 */
public class QueryMessage {
    public int what;
    public Runnable callback;
}
