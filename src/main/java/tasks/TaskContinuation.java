package tasks;

/** Runs when a task is settled and makes the next result from it. */
public interface TaskContinuation {
    Object then(AccountHolder task) throws Exception;
}
