package app.database.base;

/** Runs the local database's tasks off the main thread. */
public interface TaskScheduler {
}
