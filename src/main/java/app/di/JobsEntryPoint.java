package app.di;

import app.jobs.JobQueueManager;

/** Entry point to the app's one background job queue. */
public interface JobsEntryPoint {
    JobQueueManager jobQueueManager();
}
