package tasks;

/** Runs on a successful task's result and makes the next task from it. */
public interface SuccessContinuation {
    AccountHolder then(Object result);
}
