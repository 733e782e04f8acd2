package tasks;

/** Runs on a task's result and makes the next task from it. */
public interface ResultContinuation {
    AccountHolder then(Object result);
}
